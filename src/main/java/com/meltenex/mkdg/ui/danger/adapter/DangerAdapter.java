/*
 * Fills each hazard-list row from a DangerBean. The title, creation time and operator name go to
 * text views, and the number of image URLs decides which picture view is shown. With no images
 * both picture views are hidden, a single image loads into the shaped view, and two or more images
 * go to the nine-grid view.
 */
package com.meltenex.mkdg.ui.danger.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.danger.DangerBean;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;
import com.meltenex.mkdg.widght.nineimg.NineGridImageView;
import com.meltenex.mkdg.widght.nineimg.NineGridImageViewAdapter;
import com.meltenex.mkdg.widght.round.ShapedImageView;

import java.util.List;

/**
 * BaseQuickAdapter calls convert for each bound row, and image loading uses the mContext inherited
 * from that base class.
 */
public class DangerAdapter extends BaseQuickAdapter<DangerBean, BaseViewHolder> {

    public DangerAdapter(int layoutResId, List<DangerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DangerBean item) {
        helper.setText(R.id.danger_item_title, item.getTrouble_title());
        helper.setText(R.id.danger_item_time, item.getCreated_at());
        helper.setText(R.id.danger_item_author, item.getOperator_name());
        ShapedImageView imageView = helper.getView(R.id.iv_danger_item);
        NineGridImageView gridImageView = helper.getView(R.id.nine_danger_item);

        // Rows are reused, so every branch sets the visibility of both picture views. Otherwise a
        // row that once showed a grid could keep showing it.
        List<String> image_url = item.getImage_url();
        if (image_url.size() == 0) {
            imageView.setVisibility(View.GONE);
            gridImageView.setVisibility(View.GONE);
        } else if (image_url.size() == 1) {
            imageView.setVisibility(View.VISIBLE);
            // The URL is loaded with R.mipmap.ic_v_default as the default drawable, the same one
            // the grid cells use.
            GlideUtil.showImgImageViewNotNull(mContext, image_url.get(0), imageView, R.mipmap.ic_v_default);
            gridImageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.GONE);
            gridImageView.setVisibility(View.VISIBLE);
            // A fresh grid adapter is set on every bind, and it loads each URL string through the
            // same GlideUtil call as the single-image case.
            gridImageView.setAdapter(new NineGridImageViewAdapter<String>() {
                @Override
                protected void onDisplayImage(Context context, ImageView imageView, String imgItem) {
                    GlideUtil.showImgImageViewNotNull(context, imgItem, imageView, R.mipmap.ic_v_default);
                }
            });
            gridImageView.setImagesData(image_url);
        }
    }
}
