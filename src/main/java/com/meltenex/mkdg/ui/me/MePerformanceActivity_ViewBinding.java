/*
 * Wires MePerformanceActivity's annotated fields to views found in its layout and routes clicks on
 * the back and right title buttons to viewOnclick. Every lookup is required, so the constructor
 * must run after the layout is set. unbind reverses this once, clearing the fields and detaching
 * both listeners.
 */
package com.meltenex.mkdg.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class MePerformanceActivity_ViewBinding implements Unbinder {
    private MePerformanceActivity target;

    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View view7f09016c;
    private View view7f09016a;

    public MePerformanceActivity_ViewBinding(MePerformanceActivity target) {
        // Uses the window's decor view as the root to search, which contains the content view the
        // activity has set.
        this(target, target.getWindow().getDecorView());
    }

    public MePerformanceActivity_ViewBinding(final MePerformanceActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        // One lookup serves both the field and the click handler, so the view is found once, cast
        // to TextView and then given the listener.
        view = Utils.findRequiredView(source, R.id.common_right, "field 'mTvRight' and method 'viewOnclick'");
        target.mTvRight = Utils.castView(view, R.id.common_right, "field 'mTvRight'", TextView.class);
        view7f09016c = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap does not start
        // the rule screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        target.mTvPerformanceValue = Utils.findRequiredViewAsType(source, R.id.tv_me_performance_value, "field 'mTvPerformanceValue'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_me_performance, "field 'mRecyclerView'", RecyclerView.class);
        target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_me_performance, "field 'mStatefulLayout'", StatefulLayout.class);
        // The back button has no field; it is looked up only to attach the listener and is kept
        // for unbinding.
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        view7f09016a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MePerformanceActivity target = this.target;
        // A second unbind call fails here instead of reaching the listener views that were already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvRight = null;
        target.mTvPerformanceValue = null;
        target.mRecyclerView = null;
        target.mStatefulLayout = null;

        // Removing the listeners drops their references to the activity.
        view7f09016c.setOnClickListener(null);
        view7f09016c = null;
        view7f09016a.setOnClickListener(null);
        view7f09016a = null;
    }
}
