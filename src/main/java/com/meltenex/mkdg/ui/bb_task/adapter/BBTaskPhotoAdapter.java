/*
 * Renders a list of image URL strings, one per row, into a shaped image view, with the default
 * profile image as fallback. BBTaskAdapter builds one of these for each task row's horizontal
 * photo strip.
 */
package com.meltenex.mkdg.ui.bb_task.adapter;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;
import com.meltenex.mkdg.widght.round.ShapedImageView;

import java.util.List;

public class BBTaskPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public BBTaskPhotoAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ShapedImageView imageView = helper.getView(R.id.iv_bb_task_photo_item);
        GlideUtil.showImgImageViewNotNull(mContext, item, imageView, R.mipmap.ic_me_default);

    }
}
