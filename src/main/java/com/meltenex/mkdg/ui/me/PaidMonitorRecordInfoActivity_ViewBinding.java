/*
 * Connects a PaidMonitorRecordInfoActivity's annotated fields to views under a root view. The
 * constructor looks up each field's view by id, casts it to the field's type, and attaches a click
 * listener to the back button that forwards to viewOnclick. unbind reverses this by nulling every
 * bound field and removing that listener. Calling unbind a second time throws.
 */
package com.meltenex.mkdg.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class PaidMonitorRecordInfoActivity_ViewBinding implements Unbinder {
    private PaidMonitorRecordInfoActivity target;

    /**
     * Holds the back button so that unbind can detach its listener.
     */
    private View view7f09016a;

    public PaidMonitorRecordInfoActivity_ViewBinding(PaidMonitorRecordInfoActivity target) {
        // Uses the window's decor view as the root, so lookups cover the whole activity content.
        this(target, target.getWindow().getDecorView());
    }

    public PaidMonitorRecordInfoActivity_ViewBinding(final PaidMonitorRecordInfoActivity target,
                                                     View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view has another type. The
        // quoted description names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_paid_monitor_record_info_order_no, "field 'mTvOrderNo'", TextView.class);
        target.mTvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_paid_monitor_record_info_pay_amount, "field 'mTvPayAmount'", TextView.class);
        target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_paid_monitor_record_info_month, "field 'mTvMonth'", TextView.class);
        target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_paid_monitor_record_info_pay_time, "field 'mTvPayTime'", TextView.class);
        target.mTvClaName = Utils.findRequiredViewAsType(source, R.id.tv_paid_monitor_record_info_cla_name, "field 'mTvClaName'", TextView.class);
        target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_paid_monitor_record_info_pay_type, "field 'mTvPayType'", TextView.class);
        target.mIvVoucherSeal = Utils.findRequiredViewAsType(source, R.id.iv_paid_monitor_record_info_voucher_seal, "field 'mIvVoucherSeal'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_paid_monitor_record_info, "field 'mRecyclerView'", RecyclerView.class);
        target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_paid_monitor_record_info, "field 'mStatefulLayout'", StatefulLayout.class);
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        view7f09016a = view;
        // The debouncing listener filters rapid repeated clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.viewOnclick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PaidMonitorRecordInfoActivity target = this.target;
        // A null target means unbind has already run, so a second call fails loudly instead of
        // acting twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later unbind hits the guard above.
        this.target = null;

        target.mTvTitle = null;
        target.mTvOrderNo = null;
        target.mTvPayAmount = null;
        target.mTvMonth = null;
        target.mTvPayTime = null;
        target.mTvClaName = null;
        target.mTvPayType = null;
        target.mIvVoucherSeal = null;
        target.mRecyclerView = null;
        target.mStatefulLayout = null;

        // Removing the listener drops the anonymous listener's reference back to the activity.
        view7f09016a.setOnClickListener(null);
        view7f09016a = null;
    }
}
