/*
 * Shows one row per teacher, each a ContactUserBean, with nick name and avatar. It binds the same
 * contact_cla_teacher_item ids as ContactGroupChatAdapter, so one row layout can serve both
 * adapters.
 */
package com.meltenex.mkdg.ui.contact.adapter;

import androidx.annotation.Nullable;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.conact.ContactUserBean;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;
import com.meltenex.mkdg.widght.round.ShapedImageView;

import java.util.List;

public class ContactTeacherAdapter extends BaseQuickAdapter<ContactUserBean, BaseViewHolder> {
    public ContactTeacherAdapter(int layoutResId, @Nullable List<ContactUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactUserBean item) {
        helper.setText(R.id.contact_cla_teacher_item_name,item.getNick_name());
        ShapedImageView icon = helper.getView(R.id.contact_cla_teacher_item_icon);
        // Loads the teacher's photo into the round icon, passing ic_me_default as the default
        // image.
        GlideUtil.showImgImageViewNotNull(mContext,item.getPhoto(),icon, R.mipmap.ic_me_default);
    }
}
