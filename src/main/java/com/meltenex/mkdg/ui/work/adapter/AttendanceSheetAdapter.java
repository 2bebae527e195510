/*
 * Renders one attendance record per row as a vertical timeline. Each row shows the expected time,
 * the clock time and a colored status badge chosen from the record's status code. The connector
 * lines above and below the row are hidden at the list ends. Some statuses also reveal an apply
 * button, whose taps reach the owner through the adapter's child-click listener.
 */
package com.meltenex.mkdg.ui.work.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.work.AttendanceSheetBean;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;
import com.meltenex.mkdg.widght.round.RoundTextView;

import java.util.List;

/**
 * 考勤记录
 */
public class AttendanceSheetAdapter extends BaseQuickAdapter<AttendanceSheetBean, BaseViewHolder> {
    public AttendanceSheetAdapter(int layoutResId, @Nullable List<AttendanceSheetBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendanceSheetBean item) {
        // Lines joining this row to its neighbours; the first row has no line above and the last
        // has none below.
        TextView tvTopLine=helper.getView(R.id.tv_attendance_sheet_item_top_line);
        TextView tvBotLine=helper.getView(R.id.tv_attendance_sheet_item_bot_line);
        //处理布局
        if (helper.getAdapterPosition()==0){
            // INVISIBLE keeps the top line's space so row 0 lines up with the others, while the
            // bottom line is removed with GONE. With 3 rows, row 0 hides its top line and row 2
            // its bottom line; a single row hides both.
            tvTopLine.setVisibility(View.INVISIBLE);
        }else{
            tvTopLine.setVisibility(View.VISIBLE);
        }
        if (helper.getAdapterPosition()==mData.size()-1){
            tvBotLine.setVisibility(View.GONE);
        }else {
            tvBotLine.setVisibility(View.VISIBLE);
        }
        //应上、下班时间
        helper.setText(R.id.tv_attendance_sheet_item_should_time, item.getText());
        //打卡时间
        helper.setText(R.id.tv_attendance_sheet_item_real_time,item.getCard_time_text());
        // Reset on every bind because holders are recycled; only statuses 2, 3, 4, 10 and 11 turn
        // it back on.
        TextView tvApplyCard = helper.getView(R.id.tv_attendance_sheet_item_apply_card);
        tvApplyCard.setVisibility(View.GONE);
        RoundTextView rtvStatus= helper.getView(R.id.tv_attendance_sheet_item_play_status);
        //打卡状态
        rtvStatus.setText(item.getCard_status_text());
        // Codes are compared as strings with the literal first, so a null status falls to the
        // final branch and hides the badge.
        if ("1".equals(item.getStatus())) {
            rtvStatus.getDelegate().setBackgroundColor(Color.parseColor("#0ACC50"));
            rtvStatus.setVisibility(View.VISIBLE);
        } else if ("2".equals(item.getStatus()) || "3".equals(item.getStatus())) {
            rtvStatus.getDelegate().setBackgroundColor(Color.parseColor("#CF3248"));
            rtvStatus.setVisibility(View.VISIBLE);
            tvApplyCard.setVisibility(View.VISIBLE);
        } else if ("4".equals(item.getStatus())) {
            rtvStatus.getDelegate().setBackgroundColor(Color.parseColor("#FDAF07"));
            tvApplyCard.setVisibility(View.VISIBLE);
            rtvStatus.setVisibility(View.VISIBLE);
        } else if ("5".equals(item.getStatus()) || "6".equals(item.getStatus()) || "7".equals(item.getStatus())) {
            rtvStatus.getDelegate().setBackgroundColor(Color.parseColor("#07D2FD"));
            rtvStatus.setVisibility(View.VISIBLE);
        } else if ("8".equals(item.getStatus())) {
            rtvStatus.getDelegate().setBackgroundColor(Color.parseColor("#FFC000"));
            rtvStatus.setVisibility(View.VISIBLE);
        }else if ("10".equals(item.getStatus())) {
            rtvStatus.getDelegate().setBackgroundColor(Color.parseColor("#C4C4C4"));
            rtvStatus.setVisibility(View.VISIBLE);
            tvApplyCard.setVisibility(View.VISIBLE);
        } else if ("11".equals(item.getStatus())) {
            rtvStatus.getDelegate().setBackgroundColor(Color.parseColor("#ff0000"));
            tvApplyCard.setVisibility(View.VISIBLE);
            rtvStatus.setVisibility(View.VISIBLE);

        }else {
            // Any unlisted code hides the badge but keeps its text set above.
            rtvStatus.setVisibility(View.GONE);
        }

        // Registers the apply button as a child-click target; the owner identifies it by view id.
        helper.addOnClickListener(R.id.tv_attendance_sheet_item_apply_card);
    }
}
