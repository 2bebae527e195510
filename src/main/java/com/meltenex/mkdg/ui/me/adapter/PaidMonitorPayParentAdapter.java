/*
 * Fills each row of a read-only parent list with labelled parent name, student name, expiry date
 * and effective date from the bean, with no click handling or selection state.
 */
package com.meltenex.mkdg.ui.me.adapter;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.me.PaidMonitorParentBean;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

public class PaidMonitorPayParentAdapter extends BaseQuickAdapter<PaidMonitorParentBean, BaseViewHolder> {
    public PaidMonitorPayParentAdapter(int layoutResId, List<PaidMonitorParentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PaidMonitorParentBean item) {
        holder.setText(R.id.paid_monitor_pay_parent_item_parent_name, "家长姓名:  " + item.getNick_name());
        holder.setText(R.id.paid_monitor_pay_parent_item_stu_name, "学生姓名:  " + item.getBaby_name());
        // Values are appended as they are, so a null field shows as the text "null" after its
        // label.
        holder.setText(R.id.paid_monitor_pay_parent_item_time, "到期日期:  " + item.getTime());
        holder.setText(R.id.paid_monitor_pay_parent_item_effective_date, "生效日期:  " + item.getEffective_date());
    }
}
