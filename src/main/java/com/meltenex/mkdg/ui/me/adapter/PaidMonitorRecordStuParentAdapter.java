/*
 * Lists each student of a payment record with parent name, amount paid and expiry date, copying
 * every bean value into its row's text view without click handling.
 */
package com.meltenex.mkdg.ui.me.adapter;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.me.PaidMonitorRecordStuParentBean;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

public class PaidMonitorRecordStuParentAdapter extends BaseQuickAdapter<PaidMonitorRecordStuParentBean, BaseViewHolder> {
    public PaidMonitorRecordStuParentAdapter(int layoutResId, List<PaidMonitorRecordStuParentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaidMonitorRecordStuParentBean item) {
        helper.setText(R.id.paid_monitor_record_info_parent_item_baby_name, item.getBaby_name());
        helper.setText(R.id.paid_monitor_record_info_parent_item_parent_name, item.getParent_name());
        helper.setText(R.id.paid_monitor_record_info_parent_item_pay_amount, item.getPay_amount());
        // Unlike the pay parent list these values get no label prefix, so any caption comes from
        // the row layout rather than from here.
        helper.setText(R.id.paid_monitor_record_info_parent_item_expire_date, item.getExpire_date());
    }
}
