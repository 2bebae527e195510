/*
 * Adapter for a list of background pictures that shows each picture's thumbnail and name and marks
 * as selected the rows whose id equals mSelectId. setSelectId stores a new id and redraws every
 * row, so one call both marks the new row and clears the old one.
 */
package com.meltenex.mkdg.ui.campus_news.adapter;

import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.campus_news.CampusBgPictureBean;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;
import com.meltenex.mkdg.widght.round.ShapedImageView;

import java.util.List;

public class CampusBgPictureAdapter extends BaseQuickAdapter<CampusBgPictureBean, BaseViewHolder> {

    /**
     * Must stay non-null, because convert calls equals on it for every row.
     */
    private String mSelectId = "";

    public CampusBgPictureAdapter(int layoutResId, @Nullable List<CampusBgPictureBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CampusBgPictureBean item) {
        ShapedImageView mIcon = helper.getView(R.id.campus_article_bg_item_icon);
        LinearLayout linearLayout = helper.getView(R.id.campus_article_bg_item_bg);
        // Both branches set the state because rows are recycled. Without the false branch, a
        // reused row could keep an earlier selection.
        if (mSelectId.equals(item.getId())) {
            linearLayout.setSelected(true);
        } else {
            linearLayout.setSelected(false);
        }

        GlideUtil.showImgImageViewNotNull(mContext, item.getImage_thumb(), mIcon, R.mipmap.ic_v_default);
        helper.setText(R.id.campus_article_bg_item_name, item.getBack_name());
    }

    public void setSelectId(String selectId) {
        mSelectId = selectId;
        notifyDataSetChanged();
    }
}
