/*
 * Adapter that binds a campus news item's author, creation time, title and click count to a list
 * row, and shows the item's image only when it has a nonblank image URL.
 */
package com.meltenex.mkdg.ui.campus_news.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.campus_news.CampusNewsBean;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;
import com.meltenex.mkdg.widght.round.ShapedImageView;

import java.util.List;

public class CampusNewsAdapter extends BaseQuickAdapter<CampusNewsBean, BaseViewHolder> {

    public CampusNewsAdapter(int layoutResId, @Nullable List<CampusNewsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CampusNewsBean item) {
        helper.setText(R.id.campus_news_item_author, item.getUser_name());
        helper.setText(R.id.campus_news_item_time, item.getCreated_at());
        helper.setText(R.id.campus_news_item_title, item.getTitle());
        helper.setText(R.id.campus_news_item_click, item.getClicks());
        ShapedImageView mIcon = helper.getView(R.id.campus_news_item_icon);

        // Visibility is set in both branches because rows are recycled. Otherwise a row reused
        // from an item with an image could still show that image for an item without one.
        if (StringUtils.isNotBlank(item.getImage_url())) {
            mIcon.setVisibility(View.VISIBLE);
            GlideUtil.showImgImageViewNotNull(mContext, item.getImage_url(), mIcon, R.mipmap.ic_v_default);
        } else {
            mIcon.setVisibility(View.GONE);
        }
    }
}
