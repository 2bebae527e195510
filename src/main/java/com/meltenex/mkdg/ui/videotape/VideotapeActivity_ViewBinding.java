/*
 * Wires VideotapeActivity to its layout. The constructor finds the title, the path label and the
 * video view and stores them in the activity. It then puts debounced click listeners on the back
 * and record buttons that forward the clicked view to viewOnclick. unbind undoes all of this in
 * one go by nulling the fields and removing both listeners, and it throws if run a second time.
 */
package com.meltenex.mkdg.ui.videotape;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;

/**
 * Binds the fields and click handlers of VideotapeActivity.
 */
public class VideotapeActivity_ViewBinding implements Unbinder {
    private VideotapeActivity target;

    private View viewCommonBack;
    private View viewBtVideotapeRecord;

    public VideotapeActivity_ViewBinding(VideotapeActivity target) {
        // With no view given, lookups start from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public VideotapeActivity_ViewBinding(final VideotapeActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        target.mTvPath = Utils.findRequiredViewAsType(source, R.id.tv_videotape_path, "field 'mTvPath'", TextView.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.vv_videotape, "field 'mVideoView'", VideoView.class);
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        viewCommonBack = view;
        // Butterknife's debouncing listener ignores clicks that arrive before the main thread has
        // re-enabled it after the last click, so a fast double tap reaches viewOnclick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_videotape_record, "method 'viewOnclick'");
        viewBtVideotapeRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VideotapeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvPath = null;
        target.mVideoView = null;

        viewCommonBack.setOnClickListener(null);
        viewCommonBack = null;
        viewBtVideotapeRecord.setOnClickListener(null);
        viewBtVideotapeRecord = null;
    }
}
