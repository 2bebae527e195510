/*
 * Connects StaffSelectActivity's annotated fields to views found under a root view. It forwards
 * clicks on the count text, the submit button and the back button to the activity's viewOnclick.
 * The one-argument constructor uses the window's decor view as the root, so the activity's content
 * must already be set. Each clickable view is kept in a field so unbind can detach its listener;
 * unbind also nulls the target's view fields.
 */
package com.meltenex.mkdg.ui.work;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.round.RoundTextView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class StaffSelectActivity_ViewBinding implements Unbinder {
    private StaffSelectActivity target;

    private View viewTvStaffSelectCount;
    private View viewRtvSubmit;
    private View viewCommonBack;

    public StaffSelectActivity_ViewBinding(StaffSelectActivity target) {
        // The decor view spans the whole window, so every id in the content layout can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    public StaffSelectActivity_ViewBinding(final StaffSelectActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        // Required lookups throw if the id is missing from the layout, and the message names the
        // field and method involved.
        View mTvCountview = Utils.findRequiredView(source, R.id.tv_staff_select_count, "field 'mTvCount' and method 'viewOnclick'");
        target.mTvCount = Utils.castView(mTvCountview, R.id.tv_staff_select_count, "field 'mTvCount'", TextView.class);
        viewTvStaffSelectCount = mTvCountview;
        // The debouncing listener ignores repeat clicks that arrive before the previous one has
        // been handled, so a quick double tap does not call viewOnclick twice.
        mTvCountview.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_staff_select, "field 'mRecyclerView'", RecyclerView.class);
        target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_staff_select, "field 'mStatefulLayout'", StatefulLayout.class);

        View mTvSubmitView = Utils.findRequiredView(source, R.id.rtv_tv_staff_select_submit, "field 'mTvSubmit' and method 'viewOnclick'");
        target.mTvSubmit = Utils.castView(mTvSubmitView, R.id.rtv_tv_staff_select_submit, "field 'mTvSubmit'", RoundTextView.class);
        viewRtvSubmit = mTvSubmitView;
        mTvSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });

        // The back button has no field in the activity; it is looked up only to attach a listener.
        View common_back_view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        viewCommonBack = common_back_view;
        common_back_view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        StaffSelectActivity target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvCount = null;
        target.mRecyclerView = null;
        target.mStatefulLayout = null;
        target.mTvSubmit = null;

        // Each saved view loses its listener before its reference is dropped, so no view keeps a
        // callback into the activity.
        viewTvStaffSelectCount.setOnClickListener(null);
        viewTvStaffSelectCount = null;
        viewRtvSubmit.setOnClickListener(null);
        viewRtvSubmit = null;
        viewCommonBack.setOnClickListener(null);
        viewCommonBack = null;

    }
}
