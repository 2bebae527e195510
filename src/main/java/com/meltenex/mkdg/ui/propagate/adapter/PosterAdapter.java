/*
 * Binds poster items into grid cells, showing download count, title and an image loaded through
 * GlideUtil with a default placeholder; every cell's image gets one height, fixed when the adapter
 * is built.
 */
package com.meltenex.mkdg.ui.propagate.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.xuexiang.xutil.display.DensityUtils;
import com.xuexiang.xutil.display.ScreenUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.propagate.PosterBean;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

/**
 * 类描述：海报
 */
public class PosterAdapter extends BaseQuickAdapter<PosterBean, BaseViewHolder> {

    /**
     * Pixel height given to every poster image, set once in the constructor.
     */
    private int singImgHeight = 0;

    public PosterAdapter(int layoutResId, List<PosterBean> data) {
        super(layoutResId, data);
        // A third of the screen height, e.g. 1920 px gives 640 px; if that is 0, 200 dp converted
        // to pixels is used instead.
        singImgHeight = ScreenUtils.getScreenHeight() / 3;
        if (singImgHeight == 0) {
            singImgHeight = DensityUtils.dip2px(200f);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, PosterBean bean) {
        helper.setText(R.id.poster_item_download_number, bean.getDownload_number());
        helper.setText(R.id.poster_item_title, bean.getTitle());
        ImageView imageView = helper.getView(R.id.poster_item_icon);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, singImgHeight));
        GlideUtil.showImgImageViewNotNull(mContext, bean.getImage_url(), imageView, R.mipmap.ic_v_default);
    }
}
