/*
 * Fills each teacher-ranking row with a medal, a nickname, a count and an avatar. It matches the
 * student-ranking adapter except that the count comes from getNums. The medal follows the row's
 * position: position 0 gets gold, 1 gets silver and every later position gets bronze.
 */
package com.meltenex.mkdg.ui.home.adapter;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.home.HomeTeacherRankBean;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;
import com.meltenex.mkdg.widght.round.ShapedImageView;

import java.util.List;

public class HomeTeacherRankAdapter extends BaseQuickAdapter<HomeTeacherRankBean, BaseViewHolder> {

    public HomeTeacherRankAdapter(int layoutResId, List<HomeTeacherRankBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTeacherRankBean item) {
        // The medal depends only on where the item sits in the list, so the data must arrive
        // sorted best-first.
        int position = helper.getAdapterPosition();
        //奖牌
        helper.setImageResource(R.id.home_teacher_rank_medal, position == 0 ? R.mipmap.ic_medal_gold : (position == 1 ? R.mipmap.ic_medal_silver : R.mipmap.ic_medal_bronze));
        helper.setText(R.id.home_teacher_rank_name, item.getNick_name());
        helper.setText(R.id.home_teacher_rank_nums, item.getNums());
        ShapedImageView imageView = helper.getView(R.id.home_teacher_rank_icon);
        // The avatar is loaded through GlideUtil, with ic_me_default passed as the default
        // resource.
        GlideUtil.showImgImageViewNotNull(mContext, item.getPhoto(), imageView, R.mipmap.ic_me_default);

    }
}
