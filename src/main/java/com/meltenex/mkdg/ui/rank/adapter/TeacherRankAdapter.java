/*
 * Binds one teacher-ranking row: the first three positions show a medal in place of the rank
 * number, later rows show their one-based rank. Each row also shows the nickname, a count with a
 * performance-value suffix, and an avatar loaded through GlideUtil.
 */
package com.meltenex.mkdg.ui.rank.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.home.HomeTeacherRankBean;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;
import com.meltenex.mkdg.widght.round.ShapedImageView;

import java.util.List;

/**
 * 教师排行 Adapter
 */
public class TeacherRankAdapter extends BaseQuickAdapter<HomeTeacherRankBean, BaseViewHolder> {

    public TeacherRankAdapter(int layoutResId, List<HomeTeacherRankBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTeacherRankBean item) {
        // Rank follows adapter order, so the list must already be sorted by rank.
        int position = helper.getAdapterPosition();
        ImageView imageView = helper.getView(R.id.teacher_rank_item_medal);
        TextView textView = helper.getView(R.id.teacher_rank_item_index);
        ShapedImageView shapedImageView = helper.getView(R.id.teacher_rank_item_icon);
        // Bronze stays as the default for position 2, whose branch assigns no image.
        int resId = R.mipmap.ic_medal_bronze;
        if (position == 0) {
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            resId = R.mipmap.ic_medal_gold;
        } else if (position == 1) {
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            resId = R.mipmap.ic_medal_silver;
        } else if (position == 2) {
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        } else {
            // Each branch sets both views, since a reused holder otherwise keeps the last row's
            // state.
            textView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        }
        imageView.setImageResource(resId);
        // The avatar is made visible on every bind, whatever state the holder had before.
        shapedImageView.setVisibility(View.VISIBLE);
        helper.setText(R.id.teacher_rank_item_name, item.getNick_name());
        // Concatenation turns the count into text before the label is appended.
        helper.setText(R.id.teacher_rank_item_nums, item.getNums() + "绩效值");
        textView.setText((position + 1) + "");
        // The photo is loaded with ic_me_default passed as the fallback image for the avatar.
        GlideUtil.showImgImageViewNotNull(mContext, item.getPhoto(), shapedImageView, R.mipmap.ic_me_default);
    }
}
