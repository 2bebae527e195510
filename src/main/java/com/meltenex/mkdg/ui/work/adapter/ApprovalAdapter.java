/*
 * Binds each approval record to one list row: an avatar from nickname or photo, an optional unread
 * badge, title and time, then either a start/end time block or a card-time block chosen by
 * approval type, and a status label coloured by a status code. The unread badge also depends on a
 * flag set through setShowUnread, which only affects rows bound after it changes.
 */
package com.meltenex.mkdg.ui.work.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.work.ApprovalBean;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;
import com.meltenex.mkdg.widght.dd.DDHeadNameView;
import com.meltenex.mkdg.widght.round.RoundTextView;

import java.util.List;

public class ApprovalAdapter extends BaseQuickAdapter<ApprovalBean, BaseViewHolder> {

    /**
     * When false, every row hides its unread badge whatever the item's unread value is; it starts
     * false.
     */
    private boolean isShowUnread=false;

    public ApprovalAdapter( int layoutResId,  List<ApprovalBean> data) {
        super(layoutResId, data);
    }

    public void setShowUnread(boolean showUnread) {
        isShowUnread = showUnread;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalBean item) {
        DDHeadNameView dhnv_approval_item_icon = helper.getView(R.id.dhnv_approval_item_icon);
        dhnv_approval_item_icon.setNameOrImg(item.getNickname(),item.getPhoto());
        RoundTextView rtv_approval_item_unread = helper.getView(R.id.rtv_approval_item_unread);
        // The badge shows only when the flag is on and is_unread is "2"; every other path sets
        // GONE explicitly, because a recycled row would otherwise keep the visibility of the row
        // it showed before.
        if(isShowUnread){
            if(StringUtils.equals("2",item.getIs_unread())){
                rtv_approval_item_unread.setVisibility(View.VISIBLE);
            }else{
                rtv_approval_item_unread.setVisibility(View.GONE);
            }
        }else{
            rtv_approval_item_unread.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_approval_item_title,item.getTitle());
        helper.setText(R.id.tv_approval_item_time,item.getAdd_time());

        LinearLayout ll_approval_item_leave = helper.getView(R.id.ll_approval_item_leave);
        LinearLayout ll_approval_item_patch_time = helper.getView(R.id.ll_approval_item_patch_time);
        // Approval types "1", "2", "3" and "5" get the start/end block; any other type, for
        // example "4", hides it and shows the card-time line instead.
        if(StringUtils.equals("1",item.getApproval_type())||StringUtils.equals("5",item.getApproval_type())
                ||StringUtils.equals("2",item.getApproval_type())||StringUtils.equals("3",item.getApproval_type())){
            //these types show a start and end time, the others a card time
            ll_approval_item_leave.setVisibility(View.VISIBLE);
            ll_approval_item_patch_time.setVisibility(View.GONE);

            helper.setText(R.id.tv_approval_item_start_time,"开始时间:  "+item.getStart_time());
            helper.setText(R.id.tv_approval_item_end_time,"结束时间:  "+item.getEnd_time());
        }else{
            ll_approval_item_leave.setVisibility(View.GONE);
            ll_approval_item_patch_time.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_approval_item_patch_time,"补卡时间:  "+item.getCard_time());
        }
        TextView tv_approval_item_status = helper.getView(R.id.tv_approval_item_status);
        // The colour below comes from color_status: "1" to "4" each map to a fixed colour, and any
        // other value falls through to grey; null also gives grey, since each comparison calls
        // equals on the literal.
        tv_approval_item_status.setText(item.getStatus_text());
        //状态颜色
        tv_approval_item_status.setTextColor("1".equals(item.getColor_status()) ? Color.parseColor("#FF9000") :
                "2".equals(item.getColor_status()) ? Color.parseColor("#0ACC50") :
                        "3".equals(item.getColor_status()) ? Color.parseColor("#ff0000") :
                                "4".equals(item.getColor_status()) ? Color.parseColor("#07D2FD") : Color.parseColor("#999999"));
    }

}
