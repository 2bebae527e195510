/*
 * Wires PaidMonitorPayActivity to its layout: the constructor looks up five views by id, stores
 * them in the activity's fields, and sends clicks on the back and submit buttons to the activity's
 * viewOnclick. unbind undoes both and may run only once, because the stored target doubles as the
 * marker that binding is still live. Each lookup is required, so the layout must hold every id.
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

/**
 * Binds the fields and click handlers of PaidMonitorPayActivity.
 */
public class PaidMonitorPayActivity_ViewBinding implements Unbinder {
    private PaidMonitorPayActivity target;

    /**
     * The two clickable views are kept only so unbind can remove their listeners; neither is a
     * field on the activity.
     */
    private View viewCommonBack;
    private View viewRtvPaidMonitorPaySubmit;

    public PaidMonitorPayActivity_ViewBinding(PaidMonitorPayActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public PaidMonitorPayActivity_ViewBinding(final PaidMonitorPayActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_paid_monitor_pay, "field 'mStatefulLayout'", StatefulLayout.class);
        target.mRvParent = Utils.findRequiredViewAsType(source, R.id.rv_paid_monitor_pay_parent, "field 'mRvParent'", RecyclerView.class);
        target.mRvPackage = Utils.findRequiredViewAsType(source, R.id.rv_paid_monitor_pay_package, "field 'mRvPackage'", RecyclerView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_paid_monitor_pay_money, "field 'mTvMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        viewCommonBack = view;
        // The debouncing listener ignores a click that arrives before it has re-enabled itself, so
        // a quick double tap on back reaches viewOnclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_paid_monitor_pay_submit, "method 'viewOnclick'");
        viewRtvPaidMonitorPaySubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PaidMonitorPayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mStatefulLayout = null;
        target.mRvParent = null;
        target.mRvPackage = null;
        target.mTvMoney = null;

        // Removing the listeners drops the anonymous classes' hold on the old target activity.
        viewCommonBack.setOnClickListener(null);
        viewCommonBack = null;
        viewRtvPaidMonitorPaySubmit.setOnClickListener(null);
        viewRtvPaidMonitorPaySubmit = null;
    }
}
