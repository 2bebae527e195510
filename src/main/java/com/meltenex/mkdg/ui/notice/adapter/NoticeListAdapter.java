/*
 * Binds one notice row per item. Title and creation time are copied as they are, and a type label
 * is built from notice_type plus the publisher's name. The status line comes from audit_state, or
 * from the read counts when the notice has passed audit. Every status branch sets the text, so a
 * reused row never keeps the status of the item it showed before.
 */
package com.meltenex.mkdg.ui.notice.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.notice.NoticeListBean;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

/**
 * 通知列表：标题、审核状态或已读人数、类型和发布人、时间
 */
public class NoticeListAdapter extends BaseQuickAdapter<NoticeListBean, BaseViewHolder> {

    public NoticeListAdapter(int layoutResId, List<NoticeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeListBean item) {
        helper.setText(R.id.notice_item_title, item.getTitle());
        helper.setText(R.id.notice_item_time, item.getCreated_at());

        // notice_type "1" plain notice, "2" sign-up, "3" vote
        String type;
        // An unknown or null notice_type falls back to the plain-notice label. For example, type
        // "2" with user name X gives "报名 · X".
        if ("2".equals(item.getNotice_type())) {
            type = "报名";
        } else if ("3".equals(item.getNotice_type())) {
            type = "投票";
        } else {
            type = "通知";
        }
        if (StringUtils.isNotBlank(item.getUser_name())) {
            type = type + " · " + item.getUser_name();
        }
        helper.setText(R.id.notice_item_type, type);

        // audit_state "1" waiting and "4" rejected are shown as such; published ones show reads.
        TextView status = helper.getView(R.id.notice_item_status);
        // Audit state is tested before the read counts, so a waiting or rejected notice never
        // shows reads, even when headcount is set.
        if ("1".equals(item.getAudit_state())) {
            status.setText("待审核");
            status.setTextColor(Color.parseColor("#FF8534"));
        } else if ("4".equals(item.getAudit_state())) {
            status.setText("已驳回");
            status.setTextColor(Color.parseColor("#ff0000"));
        } else if (StringUtils.isNotBlank(item.getHeadcount())) {
            // For example, readcount "12" and headcount "30" show "已读 12/30".
            status.setText("已读 " + item.getReadcount() + "/" + item.getHeadcount());
            status.setTextColor(Color.parseColor("#3F8CFF"));
        } else {
            // A notice with no audit hold and no headcount gets a blank status.
            status.setText("");
        }
    }
}
