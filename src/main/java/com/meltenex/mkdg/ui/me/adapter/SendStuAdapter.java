/*
 * Binds each sent-student notice row with title, sender name, creation time and photo, and styles
 * a status badge from the deliver status. The badge's text and border share one colour, and taps
 * on the badge go to the hosting screen's item child click listener.
 */
package com.meltenex.mkdg.ui.me.adapter;

import android.graphics.Color;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.me.SendStuBean;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;
import com.meltenex.mkdg.widght.round.RoundTextView;
import com.meltenex.mkdg.widght.round.ShapedImageView;

import java.util.List;

public class SendStuAdapter extends BaseQuickAdapter<SendStuBean, BaseViewHolder> {
    public SendStuAdapter(int layoutResId, List<SendStuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SendStuBean item) {
        helper.setText(R.id.send_stu_item_desc, item.getTitle());
        helper.setText(R.id.send_stu_item_name, item.getNick_name());
        helper.setText(R.id.send_stu_item_time, item.getCreated_at());
        RoundTextView roundTextView = helper.getView(R.id.send_stu_item_status);
        ShapedImageView shapedImageView = helper.getView(R.id.send_stu_item_icon);
        GlideUtil.showImgImageViewNotNull(mContext, item.getImage_url(), shapedImageView, R.mipmap.ic_me_default);

        // Grey is the fallback: for a status other than "1", "2" or "3" the badge stays grey and
        // its text is not set here.
        int color = Color.parseColor("#999999");
        if ("1".equals(item.getDeliver_status())) {
            roundTextView.setText("重发通知");
            color = Color.parseColor("#FFC000");
        } else if ("2".equals(item.getDeliver_status())) {
            roundTextView.setText("已同意");
            color = Color.parseColor("#0ACC50");
        } else if ("3".equals(item.getDeliver_status())) {
            color = Color.parseColor("#ff0000");
            roundTextView.setText("已拒绝");
        }
        roundTextView.setTextColor(color);
        roundTextView.getDelegate().setStrokeColor(color);
        // Registering the badge as a child view sends its taps to onItemChildClick instead of the
        // row click.
        helper.addOnClickListener(R.id.send_stu_item_status);
    }
}
