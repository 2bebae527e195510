/*
 * Shows a read-only weekly plan row with three texts: the date from D, the morning course from A
 * and the afternoon course from P. It mirrors the editable adapter, but it has no watchers and no
 * write-back.
 */
package com.meltenex.mkdg.ui.plan.adapter;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.plan.WeeklyPlanListBean;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

public class WeeklyPlanAdapter extends BaseQuickAdapter<WeeklyPlanListBean, BaseViewHolder> {
    public WeeklyPlanAdapter(int layoutResId, List<WeeklyPlanListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeeklyPlanListBean item) {
        helper.setText(R.id.weekly_plan_item_date, item.getD());
        helper.setText(R.id.weekly_plan_item_am_course, item.getA());
        helper.setText(R.id.weekly_plan_item_pm_course, item.getP());
    }
}
