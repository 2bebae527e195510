/*
 * Fills each student-ranking row with a medal, a nickname, a count and an avatar. The row views
 * use the same ids as the teacher-ranking rows, so both adapters can share one row layout. The
 * medal comes from the row's position, not from a field of the item. Position 0 gets gold, 1 gets
 * silver and every later position gets bronze.
 */
package com.meltenex.mkdg.ui.home.adapter;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.home.HomeStudentRankBean;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;
import com.meltenex.mkdg.widght.round.ShapedImageView;

import java.util.List;

public class HomeStudentRankAdapter extends BaseQuickAdapter<HomeStudentRankBean, BaseViewHolder> {

    public HomeStudentRankAdapter(int layoutResId, List<HomeStudentRankBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeStudentRankBean item) {
        // The ranking order is taken from the list order. The data list must already be sorted
        // best-first for the medals to match.
        int position = helper.getAdapterPosition();
        //奖牌
        helper.setImageResource(R.id.home_teacher_rank_medal, position == 0 ? R.mipmap.ic_medal_gold : (position == 1 ? R.mipmap.ic_medal_silver : R.mipmap.ic_medal_bronze));
        helper.setText(R.id.home_teacher_rank_name, item.getNick_name());
        helper.setText(R.id.home_teacher_rank_nums, item.getNum());
        ShapedImageView imageView = helper.getView(R.id.home_teacher_rank_icon);
        // Loads the photo into the shaped image view, with ic_me_default passed as the default
        // resource.
        GlideUtil.showImgImageViewNotNull(mContext, item.getPhoto(), imageView, R.mipmap.ic_me_default);

    }
}
