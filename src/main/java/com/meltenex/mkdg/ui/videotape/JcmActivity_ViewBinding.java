/*
 * Wires JcmActivity to its layout. The constructor looks up three views into the activity's fields
 * and gives the back and play buttons debounced click listeners that forward to viewOnclick. The
 * two button views are kept in fields only so unbind can detach their listeners. unbind undoes the
 * wiring once: it clears target first and throws if it is called again.
 */
package com.meltenex.mkdg.ui.videotape;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;

/**
 * Binds the fields and click handlers of JcmActivity.
 */
public class JcmActivity_ViewBinding implements Unbinder {
    private JcmActivity target;

    private View viewCommonBack;
    private View viewBtJcmPlay;

    public JcmActivity_ViewBinding(JcmActivity target) {
        // With no view given, the window's decor view is the search root, so every id must be
        // somewhere in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public JcmActivity_ViewBinding(final JcmActivity target, View source) {
        this.target = target;

        View view;
        // Butterknife's lookup throws when the id is absent or the view is of another type, and
        // the quoted text names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        target.mEtUrl = Utils.findRequiredViewAsType(source, R.id.et_jcm_url, "field 'mEtUrl'", EditText.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.vv_jcm, "field 'mVideoView'", VideoView.class);
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        viewCommonBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_jcm_play, "method 'viewOnclick'");
        viewBtJcmPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        JcmActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mEtUrl = null;
        target.mVideoView = null;

        viewCommonBack.setOnClickListener(null);
        viewCommonBack = null;
        viewBtJcmPlay.setOnClickListener(null);
        viewBtJcmPlay = null;
    }
}
