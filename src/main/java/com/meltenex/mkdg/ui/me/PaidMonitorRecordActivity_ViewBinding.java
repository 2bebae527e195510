/*
 * Wires PaidMonitorRecordActivity to its layout by filling its title, list and refresh-layout
 * fields and sending back-button clicks to viewOnclick. unbind clears the fields and the listener,
 * and throws if called a second time.
 */
package com.meltenex.mkdg.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.smartrefresh.SmartRefreshLayout;

/**
 * Binds the fields and click handlers of PaidMonitorRecordActivity.
 */
public class PaidMonitorRecordActivity_ViewBinding implements Unbinder {
    private PaidMonitorRecordActivity target;

    /**
     * Kept only so unbind can detach the back button's listener.
     */
    private View viewCommonBack;

    public PaidMonitorRecordActivity_ViewBinding(PaidMonitorRecordActivity target) {
        // Searches from the window's decor view, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public PaidMonitorRecordActivity_ViewBinding(final PaidMonitorRecordActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        viewCommonBack = view;
        // Debounced, so repeated taps before the listener re-enables itself call viewOnclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PaidMonitorRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        // After this the activity's list callbacks find mSmartRefreshLayout null and skip
        // finishing the spinners.
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;

        viewCommonBack.setOnClickListener(null);
        viewCommonBack = null;
    }
}
