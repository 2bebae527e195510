/*
 * Renders a post's comments as single styled text lines and picks a plain-comment or reply layout
 * by view type. Names use one color at 12sp, separators use a darker color at the smaller 10sp,
 * and message text uses that dark color at 12sp. DynamicAdapter creates one of these per post on
 * every bind and wires its row taps.
 */
package com.meltenex.mkdg.ui.dynamic.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.xuexiang.xutil.display.DensityUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.dynamic.DynamicCommentBean;
import com.meltenex.mkdg.utils.str.SpanUtils;
import com.meltenex.mkdg.widght.brvah.BaseMultiItemQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

public class DynamicCommentAdapter extends BaseMultiItemQuickAdapter<DynamicCommentBean, BaseViewHolder> {

    /**
     * Type 0 is a top-level comment; type 1 is a reply that also names the commenter being
     * answered.
     */
    public DynamicCommentAdapter(List<DynamicCommentBean> data) {
        super(data);
        addItemType(0, R.layout.dynamic_comment_item);
        addItemType(1, R.layout.dynamic_comment_reply_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicCommentBean item) {

        switch (helper.getItemViewType()) {
            case 0:
                TextView dynamicCommentItemName = helper.getView(R.id.dynamic_comment_item_name);
                // Builds "nick : message" on the view; for example, nick A and message "hi" give
                // "A : hi".
                SpanUtils.with(dynamicCommentItemName)
                        .append(item.getNick_name())
                        .setForegroundColor(Color.parseColor("#64BDDE"))
                        .setFontSize(DensityUtils.sp2px(12))
                        .append(" : ")
                        .setForegroundColor(Color.parseColor("#333333"))
                        .setFontSize(DensityUtils.sp2px(10))
                        .append(item.getComment_msg())
                        .setForegroundColor(Color.parseColor("#333333"))
                        .setFontSize(DensityUtils.sp2px(12))
                        .create();
                break;

            case 1:

                TextView dynamicCommentItemSpan = helper.getView(R.id.dynamic_comment_item_span);
                // Builds "nick 回复 parentNick : message", for example "A 回复 B : ok"; the reply word
                // and the colon both use the smaller separator style.
                SpanUtils.with(dynamicCommentItemSpan)
                        .append(item.getNick_name())
                        .setForegroundColor(Color.parseColor("#64BDDE"))
                        .setFontSize(DensityUtils.sp2px(12))
                        .append(" 回复 ")
                        .setForegroundColor(Color.parseColor("#333333"))
                        .setFontSize(DensityUtils.sp2px(10))
                        .append(item.getParent_nick_name())
                        .setForegroundColor(Color.parseColor("#64BDDE"))
                        .setFontSize(DensityUtils.sp2px(12))
                        .append(" : ")
                        .setForegroundColor(Color.parseColor("#333333"))
                        .setFontSize(DensityUtils.sp2px(10))
                        .append(item.getComment_msg())
                        .setForegroundColor(Color.parseColor("#333333"))
                        .setFontSize(DensityUtils.sp2px(12))
                        .create();
                break;
            default:
                break;
        }
    }
}
