/*
 * Binds BBVideoActivity's annotated fields to views under the given root and routes clicks on the
 * back control to viewOnclick. unbind clears these links again. The one-argument constructor uses
 * the window's decor view as the root. unbind may run only once, because a second call throws.
 */
package com.meltenex.mkdg.ui.bb_video;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class BBVideoActivity_ViewBinding implements Unbinder {
    private BBVideoActivity target;

    private View commonBackView;

    public BBVideoActivity_ViewBinding(BBVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BBVideoActivity_ViewBinding(final BBVideoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_bb_video_time, "field 'mTvTime'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bb_video, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_bb_video_expire, "field 'mTvExpireTime'", TextView.class);
        target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_bb_video, "field 'mStatefulLayout'", StatefulLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        commonBackView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding one to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.viewOnclick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        BBVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvTime = null;
        target.mRecyclerView = null;
        target.mTvExpireTime = null;
        target.mStatefulLayout = null;

        // The listener is removed so the back view stops holding a reference to the activity.
        commonBackView.setOnClickListener(null);
        commonBackView = null;
    }
}
