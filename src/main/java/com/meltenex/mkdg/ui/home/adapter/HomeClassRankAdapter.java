/*
 * Binds each class-ranking item into a row, putting the class name in a text view and turning the
 * item's rate string into the fill of a progress bar scaled from 0 to 100.
 */
package com.meltenex.mkdg.ui.home.adapter;

import android.widget.ProgressBar;

import com.xuexiang.xutil.common.StringUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.home.HomeClassRankBean;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

public class HomeClassRankAdapter extends BaseQuickAdapter<HomeClassRankBean, BaseViewHolder> {

    public HomeClassRankAdapter(int layoutResId, List<HomeClassRankBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeClassRankBean item) {
        helper.setText(R.id.home_class_rank_name, item.getClass_name());
        ProgressBar progressBar = helper.getView(R.id.pb_home_class_rank);
        progressBar.setMax(100);//进度条最大值
        // The rate arrives as a string and is parsed with 0 as the fallback argument. Because the
        // maximum is set to 100 just above, a rate of "75" fills three quarters of the bar.
        progressBar.setProgress(StringUtils.toInt(item.getRate(), 0));//设置当前值
    }
}
