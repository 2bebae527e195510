/*
 * Connects PaidMonitorParentActivity's annotated fields and click handler to views in its layout.
 * The constructor looks up each required view under the source view, casts it, assigns it to the
 * activity, and gives five clickable views a debouncing listener that forwards to viewOnclick.
 * unbind reverses this by nulling the activity fields and removing those listeners, and it may run
 * only once.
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

public class PaidMonitorParentActivity_ViewBinding implements Unbinder {
    private PaidMonitorParentActivity target;

    /**
     * Each clickable view is kept here so unbind can detach its listener; the back and submit
     * views have no field on the activity, so these are their only references.
     */
    private View view7f090170;
    private View view7f09016c;

    private View view7f09016a;
    private View view7f0907c6;
    private View view7f09059b;

    public PaidMonitorParentActivity_ViewBinding(PaidMonitorParentActivity target) {
        // Uses the window's decor view as the search root, so it must run after the content view
        // is set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public PaidMonitorParentActivity_ViewBinding(final PaidMonitorParentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.common_title, "field 'mTvTitle' and method 'viewOnclick'");
        target.mTvTitle = Utils.castView(view, R.id.common_title, "field 'mTvTitle'", TextView.class);
        view7f090170 = view;
        // Filters rapid repeated clicks before forwarding the view to the activity's single click
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.common_right, "field 'mTvRight' and method 'viewOnclick'");
        target.mTvRight = Utils.castView(view, R.id.common_right, "field 'mTvRight'", TextView.class);
        view7f09016c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        // Views without click handlers are looked up and cast in one call.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_paid_monitor_parent, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_paid_monitor_parent_all, "field 'mTvAll' and method 'viewOnclick'");
        target.mTvAll = Utils.castView(view, R.id.tv_paid_monitor_parent_all, "field 'mTvAll'", TextView.class);
        view7f0907c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_paid_monitor_parent_tip, "field 'mTvTip'", TextView.class);
        target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_paid_monitor_parent, "field 'mStatefulLayout'", StatefulLayout.class);
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        view7f09016a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_paid_monitor_parent_submit, "method 'viewOnclick'");
        view7f09059b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PaidMonitorParentActivity target = this.target;
        // A null target means unbind has already run, so a second call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled so the binding is marked released.
        this.target = null;

        target.mTvTitle = null;
        target.mTvRight = null;
        target.mRecyclerView = null;
        target.mTvAll = null;
        target.mTvTip = null;
        target.mStatefulLayout = null;

        // Removing each listener stops the views from holding the activity through the target
        // captured by the listener.
        view7f090170.setOnClickListener(null);
        view7f090170 = null;
        view7f09016c.setOnClickListener(null);
        view7f09016c = null;
        view7f0907c6.setOnClickListener(null);
        view7f0907c6 = null;
        view7f09016a.setOnClickListener(null);
        view7f09016a = null;
        view7f09059b.setOnClickListener(null);
        view7f09059b = null;
    }
}
