/*
 * Shows each approval record as a leave row: the requester's name-or-photo head, the title, the
 * submission, start and end times, and a status label. The label's text comes from the record, and
 * its colour comes from a code in the record.
 */
package com.meltenex.mkdg.ui.bb_attend.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.work.ApprovalBean;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;
import com.meltenex.mkdg.widght.dd.DDHeadNameView;

import java.util.List;

public class BBLeaveAdapter extends BaseQuickAdapter<ApprovalBean, BaseViewHolder> {


    public BBLeaveAdapter(int layoutResId, List<ApprovalBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ApprovalBean item) {

        // The head view receives both nickname and photo and decides itself which one to display.
        DDHeadNameView requestor = helper.getView(R.id.dhnv_bb_leave_item_icon);
        requestor.setNameOrImg(item.getNickname(), item.getPhoto());
        helper.setText(R.id.tv_bb_leave_item_title, item.getTitle());
        // 发起时间
        helper.setText(R.id.tv_bb_leave_item_time, item.getAdd_time());
        helper.setText(R.id.tv_bb_leave_item_start_time, "开始时间:  " + item.getStart_time());
        helper.setText(R.id.tv_bb_leave_item_end_time, "结束时间:  " + item.getEnd_time());

        TextView tv = helper.getView(R.id.tv_bb_leave_item_status);
        tv.setText(item.getStatus_text());
        // Holds a packed ARGB colour from Color.parseColor, not a resource id, so it goes straight
        // to setTextColor.
        int colorRes;
        // The code is compared as a string, with the literal on the left, so a null code does not
        // throw and falls through to the grey default along with any code outside "1" to "4".
        if ("1".equals(item.getColor_status())) {
            colorRes = Color.parseColor("#FF9000");
        } else if ("2".equals(item.getColor_status())) {
            colorRes = Color.parseColor("#0ACC50");
        } else if ("3".equals(item.getColor_status())) {
            colorRes = Color.parseColor("#ff0000");
        } else if ("4".equals(item.getColor_status())){
            colorRes = Color.parseColor("#07D2FD");
        } else {
            colorRes = Color.parseColor("#999999");
        }
        tv.setTextColor(colorRes);
    }


}
