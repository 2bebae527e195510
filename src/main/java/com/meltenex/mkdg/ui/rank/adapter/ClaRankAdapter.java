/*
 * Binds one class-ranking row: the first three adapter positions show a medal image instead of the
 * rank number, and later rows show their one-based rank as text, next to the nickname, count and
 * class name.
 */
package com.meltenex.mkdg.ui.rank.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.home.HomeClassRankBean;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

/**
 * 排行榜 Adapter
 */
public class ClaRankAdapter extends BaseQuickAdapter<HomeClassRankBean, BaseViewHolder> {

    public ClaRankAdapter(int layoutResId, List<HomeClassRankBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeClassRankBean item) {
        // The rank comes from the holder's position, not from the bean, so the list must already
        // be in ranked order.
        int position = helper.getAdapterPosition();
        ImageView imageView = helper.getView(R.id.cla_rank_item_medal);
        TextView textView = helper.getView(R.id.cla_rank_item_index);
        // Bronze is the default, so the position 2 branch needs no assignment.
        int resId = R.mipmap.ic_medal_bronze;
        if (position == 0) {
            // Every branch sets both visibilities because a reused holder keeps whatever an
            // earlier row set.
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
            textView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        }
        imageView.setImageResource(resId);
        helper.setText(R.id.cla_rank_item_name, item.getNick_name());
        helper.setText(R.id.cla_rank_item_nums, item.getNums());
        helper.setText(R.id.cla_rank_item_cla_name, item.getClass_name());
        // Always written, even when hidden; position 4 shows "5".
        textView.setText((position + 1) + "");
    }
}
