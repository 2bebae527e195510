/*
 * Shows each child from the class attendance list in a row with a reason text, the name and an
 * avatar, which is loaded from the record's photo.
 */
package com.meltenex.mkdg.ui.bb_attend.adapter;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.bb_attend.BBTClaAttendStuBean;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;
import com.meltenex.mkdg.widght.round.ShapedImageView;

import java.util.List;

public class BBTClaAttendStuNotAdapter extends BaseQuickAdapter<BBTClaAttendStuBean, BaseViewHolder> {


    public BBTClaAttendStuNotAdapter(int layoutResId, List<BBTClaAttendStuBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, BBTClaAttendStuBean item) {
        // 原因
        helper.setText(R.id.bb_class_attend_stu_not_item_reason, item.getReason_text());
        helper.setText(R.id.bb_class_attend_stu_not_item_name, item.getNick_name());
        ShapedImageView imageView = helper.getView(R.id.bb_class_attend_stu_not_item_icon);
        // The default image is passed to the image helper so the avatar still has a picture when
        // the photo can't be shown.
        GlideUtil.showImgImageViewNotNull(mContext, item.getPhoto(), imageView, R.mipmap.ic_me_default);

    }


}
