/*
 * Binds the fragment's three view fields from the inflated layout and sends image clicks to
 * viewOnclick. unbind then nulls those fields and removes the listener.
 */
package com.meltenex.mkdg.ui.plan.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class WeeklyPlanFragment_ViewBinding implements Unbinder {
    private WeeklyPlanFragment target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View imageViewClick;

    public WeeklyPlanFragment_ViewBinding(final WeeklyPlanFragment target, View source) {
        this.target = target;

        // The Utils lookups throw if the id is missing or the view has the wrong type, so a layout
        // change surfaces at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_weekly_plan, "field 'mRecyclerView'", RecyclerView.class);
        target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_weekly_plan, "field 'mStatefulLayout'", StatefulLayout.class);
        // The image view is looked up once and used both as the field and as the click source.
        View view = Utils.findRequiredView(source, R.id.iv_weekly_plan, "field 'mImageView' and method 'viewOnclick'");
        target.mImageView = Utils.castView(view, R.id.iv_weekly_plan, "field 'mImageView'", ImageView.class);
        imageViewClick = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap opens the preview
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WeeklyPlanFragment target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's null checks on mStatefulLayout stop late network callbacks
        // from using views that are gone.
        target.mRecyclerView = null;
        target.mStatefulLayout = null;
        target.mImageView = null;

        imageViewClick.setOnClickListener(null);
        imageViewClick = null;
    }
}
