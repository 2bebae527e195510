/*
 * Renders the comments under one reply as single styled text lines, choosing the layout by view
 * type: 0 for a direct comment and 1 for an answer to another user. Type 0 builds "name : comment"
 * and type 1 builds "name 回复 parent name : comment". Names use one colour at 12sp, separators a
 * darker colour at 10sp and the comment text the darker colour at 12sp. Sizes are converted to
 * pixels with DensityUtils.sp2px.
 */
package com.meltenex.mkdg.ui.bb_task.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.xuexiang.xutil.display.DensityUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.bb_task.BBTaskReplyCommentBean;
import com.meltenex.mkdg.utils.str.SpanUtils;
import com.meltenex.mkdg.widght.brvah.BaseMultiItemQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

public class BBTaskReplyCommentAdapter extends BaseMultiItemQuickAdapter<BBTaskReplyCommentBean,
        BaseViewHolder> {

    public BBTaskReplyCommentAdapter(List<BBTaskReplyCommentBean> data) {
        super(data);

        addItemType(0, R.layout.bb_task_reply_comment_item);
        addItemType(1, R.layout.bb_task_reply_comment_talk_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BBTaskReplyCommentBean item) {

        switch (helper.getItemViewType()) {
            case 0:

                // Each append starts a new span and the setters after it style only that span;
                // create() applies the combined text to the name view.
                SpanUtils.with(helper.getView(R.id.bb_task_reply_comment_item_name))
                        .append(item.getOperator_name()).setForegroundColor(Color.parseColor("#64BDDE")).setFontSize(DensityUtils.sp2px(12))
                        .append(" : ").setForegroundColor(Color.parseColor("#333333")).setFontSize(DensityUtils.sp2px(10))
                        .append(item.getComment()).setForegroundColor(Color.parseColor("#333333")).setFontSize(DensityUtils.sp2px(12))
                        .create();

                break;
            case 1:


                // The reply form places the parent commenter's name, styled like the operator
                // name, between the 回复 separator and the colon.
                SpanUtils.with(helper.getView(R.id.bb_task_reply_comment_talk_item_parent_name))
                        .append(item.getOperator_name()).setForegroundColor(Color.parseColor("#64BDDE")).setFontSize(DensityUtils.sp2px(12))
                        .append(" 回复 ").setForegroundColor(Color.parseColor("#333333")).setFontSize(DensityUtils.sp2px(10))
                        .append(item.getParent_comment_user_name()).setForegroundColor(Color.parseColor("#64BDDE")).setFontSize(DensityUtils.sp2px(12))

                        .append(" : ").setForegroundColor(Color.parseColor("#333333")).setFontSize(DensityUtils.sp2px(10))
                        .append(item.getComment()).setForegroundColor(Color.parseColor("#333333")).setFontSize(DensityUtils.sp2px(12))
                        .create();
                break;
        }

    }
}
