/*
 * Shows one row per group chat, with its name and its group image loaded through GlideUtil;
 * ic_me_default is passed as the default image. The rows come straight from the list given to the
 * constructor.
 */
package com.meltenex.mkdg.ui.contact.adapter;

import androidx.annotation.Nullable;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.conact.ContactGroupChatBean;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;
import com.meltenex.mkdg.widght.round.ShapedImageView;

import java.util.List;

public class ContactGroupChatAdapter extends BaseQuickAdapter<ContactGroupChatBean, BaseViewHolder> {
    public ContactGroupChatAdapter(int layoutResId, @Nullable List<ContactGroupChatBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactGroupChatBean item) {
        // Binds the same contact_cla_teacher_item ids as ContactTeacherAdapter, so the row layout
        // used here must contain both of those views.
        helper.setText(R.id.contact_cla_teacher_item_name,item.getGroup_name());
        ShapedImageView icon = helper.getView(R.id.contact_cla_teacher_item_icon);
        // mContext is supplied by the base adapter and is used here as the context for loading the
        // image.
        GlideUtil.showImgImageViewNotNull(mContext,item.getGroup_image(),icon,R.mipmap.ic_me_default);
    }
}
