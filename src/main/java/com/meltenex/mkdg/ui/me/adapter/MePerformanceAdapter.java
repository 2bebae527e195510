/*
 * Binds a performance task row: name, a value line prefixed with 绩效值+, and a round status badge
 * showing num/now_num.
 */
package com.meltenex.mkdg.ui.me.adapter;

import android.graphics.Color;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.me.MePerformanceListBean;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;
import com.meltenex.mkdg.widght.round.RoundTextView;

import java.util.List;

public class MePerformanceAdapter extends BaseQuickAdapter<MePerformanceListBean, BaseViewHolder> {

    public MePerformanceAdapter(int layoutResId, List<MePerformanceListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MePerformanceListBean listBean) {
        baseViewHolder.setText(R.id.me_performance_item_name, listBean.getName());
        baseViewHolder.setText(R.id.me_performance_item_value, "绩效值+" + listBean.getValue());
        RoundTextView roundTextView = baseViewHolder.getView(R.id.me_performance_item_status);
        // For example, num 2 and now_num 5 show "2/5".
        roundTextView.setText(listBean.getNum() + "/" + listBean.getNow_num());
        int color;
        // Status "2" gives #FFBF00 for both text and stroke; any other value, including null,
        // gives #999999.
        if ("2".equals(listBean.getStatus())) {
            color = Color.parseColor("#FFBF00");
        } else {
            color = Color.parseColor("#999999");
        }
        roundTextView.setTextColor(color);
        roundTextView.getDelegate().setStrokeColor(color);
    }
}
