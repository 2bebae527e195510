/*
 * Shows only an avatar for each group member, loading the member's photo with ic_me_default passed
 * as the default image. This adapter binds no name text and sets no click handling.
 */
package com.meltenex.mkdg.ui.contact.adapter;

import androidx.annotation.Nullable;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.news.NewsUserBean;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;
import com.meltenex.mkdg.widght.round.ShapedImageView;

import java.util.List;

public class ContactGroupUserAdapter extends BaseQuickAdapter<NewsUserBean, BaseViewHolder> {
    public ContactGroupUserAdapter(int layoutResId, @Nullable List<NewsUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsUserBean item) {
        ShapedImageView icon = helper.getView(R.id.contact_group_chat_item_icon);
        // Loads the photo on every bind, so a recycled row gets the current member's image.
        GlideUtil.showImgImageViewNotNull(mContext,item.getPhoto(),icon, R.mipmap.ic_me_default);
    }
}
