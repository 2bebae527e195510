/*
 * Shows one payment record per row, copying pay time, order number, class name and amount into
 * their text views.
 */
package com.meltenex.mkdg.ui.me.adapter;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.me.PaidMonitorRecordBean;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

public class PaidMonitorRecordAdapter extends BaseQuickAdapter<PaidMonitorRecordBean, BaseViewHolder> {
    public PaidMonitorRecordAdapter(int layoutResId, List<PaidMonitorRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaidMonitorRecordBean item) {
        helper.setText(R.id.paid_monitor_record_item_pay_time, item.getPay_time());
        helper.setText(R.id.paid_monitor_record_item_order_no, item.getOut_trade_no());
        helper.setText(R.id.paid_monitor_record_item_cla_name, item.getClass_name());
        // No formatting is applied; each value goes to its view exactly as the bean returns it.
        helper.setText(R.id.paid_monitor_record_item_pay_amount, item.getPay_amount());
    }
}
