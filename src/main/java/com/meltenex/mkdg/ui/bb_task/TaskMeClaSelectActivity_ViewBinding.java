/*
 * Binds TaskMeClaSelectActivity's title and right header text, its RecyclerView and its
 * StatefulLayout by id. Taps on the right and back header views are routed to viewOnclick. The
 * constructor finds every view and attaches the listeners. unbind nulls the bound fields and
 * detaches both listeners, and a second unbind throws.
 */
package com.meltenex.mkdg.ui.bb_task;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class TaskMeClaSelectActivity_ViewBinding implements Unbinder {
    private TaskMeClaSelectActivity target;
    private View mRightView;
    private View mBackView;

    /**
     * Searches from the decor view, so the views can sit anywhere in the activity's window.
     */
    public TaskMeClaSelectActivity_ViewBinding(TaskMeClaSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws with the quoted description if its id is absent or has another
     * type, so a layout mismatch shows up when binding.
     */
    public TaskMeClaSelectActivity_ViewBinding(final TaskMeClaSelectActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        // The right view is both a field and a click source, so it is looked up once, cast for the
        // field, and kept for unbind.
        View view = Utils.findRequiredView(source, R.id.common_right, "field 'mTvRight' and method 'viewOnclick'");
        target.mTvRight = Utils.castView(view, R.id.common_right, "field 'mTvRight'", TextView.class);
        mRightView = view;
        // The debouncing wrapper lets rapid repeated taps reach viewOnclick only once, which keeps
        // the confirm branch from running setResult and finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_common_sfl_rv_layout, "field 'mRecyclerView'", RecyclerView.class);
        target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_common_sfl_rv_layout, "field 'mStatefulLayout'", StatefulLayout.class);
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        mBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    /**
     * Nulling this.target before the other work makes any later call fail the check at once.
     */
    @Override
    public void unbind() {
        TaskMeClaSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvRight = null;
        target.mRecyclerView = null;
        target.mStatefulLayout = null;

        // Listeners are removed so the detached views no longer call back into the activity.
        mRightView.setOnClickListener(null);
        mRightView = null;
        mBackView.setOnClickListener(null);
        mBackView = null;
    }
}
