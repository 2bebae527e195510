/*
 * Shows each class as one row with its name and a count summary of children not arrived and
 * arrived.
 */
package com.meltenex.mkdg.ui.bb_attend.adapter;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.bb_attend.BBClaAttendBean;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

public class BBAttendClaAdapter extends BaseQuickAdapter<BBClaAttendBean, BaseViewHolder> {


    public BBAttendClaAdapter(int layoutResId, List<BBClaAttendBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, BBClaAttendBean item) {
        helper.setText(R.id.bb_attend_item_class_name, item.getClass_name());
        // With 3 not arrived and 12 arrived, the text reads "未到3人,已到12人"; the counts are
        // concatenated as returned by the bean.
        helper.setText(R.id.bb_attend_item_class_desc, "未到" + item.getNot_reach_num() + "人,已到"+item.getReach_num()+"人");
    }


}
