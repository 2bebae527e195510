/*
 * Adapter for the teacher's own news list that binds the same author, time, title and click fields
 * as the general news adapter, plus a status badge driven by the item's audit state. Only two
 * audit states show the badge, each with its own label and background color, and every other
 * state, including null, hides it. The image appears only when the item has a nonblank image URL.
 */
package com.meltenex.mkdg.ui.campus_news.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.campus_news.CampusNewsBean;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;
import com.meltenex.mkdg.widght.round.RoundTextView;
import com.meltenex.mkdg.widght.round.ShapedImageView;

import java.util.List;

public class CampusTeacherNewsAdapter extends BaseQuickAdapter<CampusNewsBean, BaseViewHolder> {

    public CampusTeacherNewsAdapter(int layoutResId, @Nullable List<CampusNewsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CampusNewsBean item) {
        helper.setText(R.id.campus_teacher_news_item_author, item.getUser_name());
        helper.setText(R.id.campus_teacher_news_item_time, item.getCreated_at());
        helper.setText(R.id.campus_teacher_news_item_title, item.getTitle());
        helper.setText(R.id.campus_teacher_news_item_clicks, item.getClicks());
        ShapedImageView mIcon = helper.getView(R.id.campus_teacher_news_item_icon);
        RoundTextView mStatus = helper.getView(R.id.campus_teacher_news_item_status);
        // audit state "1" is pending review, "4" is rejected
        if ("1".equals(item.getAudit_state())) {
            mStatus.setVisibility(View.VISIBLE);
            mStatus.setText("待审核");
            mStatus.getDelegate().setBackgroundColor(Color.parseColor("#FF8534"));
        } else if ("4".equals(item.getAudit_state())) {
            mStatus.setVisibility(View.VISIBLE);
            mStatus.setText("已驳回");
            mStatus.getDelegate().setBackgroundColor(Color.parseColor("#ff0000"));
        } else {
            // Hiding the badge in the else branch matters because rows are recycled. Without it, a
            // reused row from a pending or rejected item would keep its badge.
            mStatus.setVisibility(View.GONE);
        }

        // The image follows the same recycling rule as the badge: visibility is set in both
        // branches.
        if (StringUtils.isNotBlank(item.getImage_url())) {
            mIcon.setVisibility(View.VISIBLE);
            GlideUtil.showImgImageViewNotNull(mContext, item.getImage_url(), mIcon, R.mipmap.ic_v_default);
        } else {
            mIcon.setVisibility(View.GONE);
        }
    }
}
