/*
 * Shows each child in a class attendance list as one row with name, sign-in time and sign-back
 * time, all taken as text straight from the bean.
 */
package com.meltenex.mkdg.ui.bb_attend.adapter;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.bb_attend.BBTClaAttendStuBean;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

public class BBTClaAttendStuAdapter extends BaseQuickAdapter<BBTClaAttendStuBean, BaseViewHolder> {


    public BBTClaAttendStuAdapter(int layoutResId, List<BBTClaAttendStuBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, BBTClaAttendStuBean item) {
        helper.setText(R.id.bb_class_attend_stu_item_name, item.getNick_name());
        helper.setText(R.id.bb_class_attend_stu_item_sign_in_time, item.getSign_in_time());
        helper.setText(R.id.bb_class_attend_stu_item_sign_back_time, item.getSign_back_time());
    }


}
