/*
 * Binds one student-ranking row: the first three adapter positions show a gold, silver or bronze
 * medal and hide the rank text, while later rows hide the medal and show their one-based rank,
 * plus the nickname and count.
 */
package com.meltenex.mkdg.ui.rank.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.home.HomeStudentRankBean;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

/**
 * 排行榜 Adapter
 */
public class StudentRankAdapter extends BaseQuickAdapter<HomeStudentRankBean, BaseViewHolder> {

    public StudentRankAdapter(int layoutResId, List<HomeStudentRankBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeStudentRankBean item) {
        // The rank is taken from list order, so the data must arrive sorted.
        int position = helper.getAdapterPosition();
        ImageView imageView = helper.getView(R.id.student_rank_item_medal);
        TextView textView = helper.getView(R.id.student_rank_item_index);
        // Position 2 keeps this bronze default because its branch assigns nothing.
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
            // Both visibilities are set in every branch so a recycled holder doesn't keep a medal
            // or number from its previous row.
            textView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        }
        // Also runs for rows past third, setting bronze on a hidden view.
        imageView.setImageResource(resId);
        helper.setText(R.id.student_rank_item_name, item.getNick_name());
        helper.setText(R.id.student_rank_item_nums, item.getNum());
        // Position 9, for example, shows "10".
        textView.setText((position + 1) + "");
    }
}
