/*
 * Renders clock-in slots as a vertical timeline. Each row shows the expected time and, once
 * punched, the punch time and Wi-Fi location. A shift label is derived from the punch count. When
 * punching is allowed, the row shows a punch area whose in-range or out-of-range look comes from
 * the is_work_wifi value set by the owner. It then shows a status badge colored by
 * punch_card_status and, for some statuses, an apply button. Taps on the punch area and the apply
 * button reach the owner as child clicks.
 */
package com.meltenex.mkdg.ui.work.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.work.ClockOnBean;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;
import com.meltenex.mkdg.widght.round.RoundTextView;

import java.util.List;

/**
 * 签到
 */
public class ClockOnAdapter extends BaseQuickAdapter<ClockOnBean, BaseViewHolder> {
    /**
     * Only "1" gives the in-range look; any other value, including null before the setter is
     * called, shows out of range. It is read during binding, so rows must be rebound after it
     * changes.
     */
    private String is_work_wifi;

    public ClockOnAdapter(int layoutResId, @Nullable List<ClockOnBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClockOnBean item) {
        TextView tvTopLine=helper.getView(R.id.tv_clock_on_item_top_line);
        TextView tvBotLine=helper.getView(R.id.tv_clock_on_item_bot_line);
        //处理布局
        if (helper.getAdapterPosition()==0){
            // Same end handling as the attendance sheet: row 0's top line is INVISIBLE and the
            // last row's bottom line is GONE.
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
        helper.setText(R.id.tv_clock_on_item_should_time, item.getText());
        //签到时间,地点
        TextView tvRealTime=helper.getView(R.id.tv_clock_on_item_real_time);
        RoundTextView rtvAddress= helper.getView(R.id.tv_clock_on_item_address);
        // Punch time and Wi-Fi are shown only when is_card_time_text is "1"; otherwise both are
        // hidden so recycled rows do not keep old values.
        if(StringUtils.equals("1",item.getIs_card_time_text())){
            tvRealTime.setVisibility(View.VISIBLE);
            rtvAddress.setVisibility(View.VISIBLE);
            tvRealTime.setText(item.getCard_time_text());
            rtvAddress.setText(item.getCard_wifi());
        }else {
            tvRealTime.setVisibility(View.GONE);
            rtvAddress.setVisibility(View.GONE);
        }
        TextView tvShifts=helper.getView(R.id.tv_clock_on_item_shifts);
        LinearLayout llPlay= helper.getView(R.id.ll_clock_on_item_play);
        LinearLayout llBg=helper.getView(R.id.ll_clock_on_item_bg);
        TextView tvRangeStatus=helper.getView(R.id.tv_clock_on_item_range_status);
        // The count is parsed with 0 as the default: "1" or "3" is odd and labelled as a clock-in,
        // "2" is even and labelled as a clock-out, and an empty or unparsable value counts as 0
        // and gets the clock-out label.
        if(com.xuexiang.xutil.common.StringUtils.toInt(item.getPunch_card_num(),0)%2!=0){
            tvShifts.setText("上班打卡");
        }else {
            tvShifts.setText("下班打卡");
        }
        // The punch area appears only when punch_button is "1"; its range state is not updated
        // while it is hidden.
        if (StringUtils.equals("1",item.getPunch_button())){
            llPlay.setVisibility(View.VISIBLE);
            if (StringUtils.equals("1",is_work_wifi)){
                // The selected state on the background and the status text switches both to their
                // in-range drawables and colors.
                llBg.setSelected(true);
                tvRangeStatus.setSelected(true);
                tvRangeStatus.setText("已在考勤范围");
            }else{
                llBg.setSelected(false);
                tvRangeStatus.setSelected(false);
                tvRangeStatus.setText("不在考勤范围");
            }
        }else {
            llPlay.setVisibility(View.GONE);
        }
        TextView tvApplyCard = helper.getView(R.id.tv_clock_on_item_apply_card);
        // Reset on each bind for recycled holders; statuses 2, 3, 4, 10 and 11 show it again.
        tvApplyCard.setVisibility(View.GONE);
        RoundTextView rtvStatus= helper.getView(R.id.tv_clock_on_item_play_status);
        //打卡状态
        rtvStatus.setText(item.getCard_status_text());
        // Codes are compared as strings with the literal first, so a null status hides the badge
        // through the final branch.
        if ("1".equals(item.getPunch_card_status())) {
            rtvStatus.getDelegate().setBackgroundColor(Color.parseColor("#0ACC50"));
            rtvStatus.setVisibility(View.VISIBLE);
        } else if ("2".equals(item.getPunch_card_status()) || "3".equals(item.getPunch_card_status())) {
            rtvStatus.getDelegate().setBackgroundColor(Color.parseColor("#CF3248"));
            rtvStatus.setVisibility(View.VISIBLE);
            tvApplyCard.setVisibility(View.VISIBLE);
        } else if ("4".equals(item.getPunch_card_status())) {
            tvApplyCard.setVisibility(View.VISIBLE);
            rtvStatus.getDelegate().setBackgroundColor(Color.parseColor("#FDAF07"));
            rtvStatus.setVisibility(View.VISIBLE);
        } else if ("5".equals(item.getPunch_card_status()) || "6".equals(item.getPunch_card_status()) || "7".equals(item.getPunch_card_status())) {
            rtvStatus.getDelegate().setBackgroundColor(Color.parseColor("#07D2FD"));
            rtvStatus.setVisibility(View.VISIBLE);
        } else if ("8".equals(item.getPunch_card_status())) {
            rtvStatus.getDelegate().setBackgroundColor(Color.parseColor("#FFC000"));
            rtvStatus.setVisibility(View.VISIBLE);
        }else if ("10".equals(item.getPunch_card_status())) {
            rtvStatus.getDelegate().setBackgroundColor(Color.parseColor("#FFC000"));
            rtvStatus.setVisibility(View.VISIBLE);
            tvApplyCard.setVisibility(View.VISIBLE);
        } else if ("11".equals(item.getPunch_card_status())) {
            tvApplyCard.setVisibility(View.VISIBLE);
            rtvStatus.getDelegate().setBackgroundColor(Color.parseColor("#ff0000"));
            rtvStatus.setVisibility(View.VISIBLE);

        } else {
            rtvStatus.setVisibility(View.GONE);
        }

        // Both the punch area and the apply button are child-click targets; the owner tells them
        // apart by view id.
        helper.addOnClickListener(R.id.ll_clock_on_item_bg);
        helper.addOnClickListener(R.id.tv_clock_on_item_apply_card);
    }

    /**
     * Stores the value only; call a notify method afterwards to redraw rows already shown.
     */
    public void setIs_work_wifi(String is_work_wifi) {
        this.is_work_wifi = is_work_wifi;
    }

    public String getIs_work_wifi() {
        return is_work_wifi;
    }
}
