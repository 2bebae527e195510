/*
 * Ties SimpleVideoPlayActivity to its layout. Three required views fill the title, video and intro
 * fields, and the back view gets a debouncing listener that forwards to viewOnclick. unbind clears
 * those fields and that listener; a second call throws.
 */
package com.meltenex.mkdg.ui.video_play;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;

/**
 * Binds the fields and click handlers of SimpleVideoPlayActivity.
 */
public class SimpleVideoPlayActivity_ViewBinding implements Unbinder {
    private SimpleVideoPlayActivity target;

    /**
     * Held only so unbind can detach the back listener.
     */
    private View viewCommonBack;

    public SimpleVideoPlayActivity_ViewBinding(SimpleVideoPlayActivity target) {
        // The decor view is the search root, so the content view must be set first, or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public SimpleVideoPlayActivity_ViewBinding(final SimpleVideoPlayActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        // Throws, naming the field, if the view with this id is not a VideoView.
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.vv_simple_video_play, "field 'mVideoView'", VideoView.class);
        target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_simple_video_play_intro, "field 'mTvIntro'", TextView.class);
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        viewCommonBack = view;
        // Debouncing ignores a quick second tap, so finish is not requested twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SimpleVideoPlayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first, so a repeat call fails at the check above.
        this.target = null;

        target.mTvTitle = null;
        target.mVideoView = null;
        target.mTvIntro = null;

        viewCommonBack.setOnClickListener(null);
        viewCommonBack = null;
    }
}
