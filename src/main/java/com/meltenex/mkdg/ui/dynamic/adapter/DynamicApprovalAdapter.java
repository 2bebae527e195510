/*
 * Binds posts awaiting approval into text, picture-grid or video rows, showing author, time and
 * content plus agree and reject buttons. Agree, reject and video thumbnail taps go through the
 * base adapter's child click listener. Picture taps go to an optional ItemImageClickListener. No
 * like, delete or comment controls are bound here.
 */
package com.meltenex.mkdg.ui.dynamic.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.dynamic.DynamicApprovalBean;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.widght.brvah.BaseMultiItemQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;
import com.meltenex.mkdg.widght.nineimg.ItemImageClickListener;
import com.meltenex.mkdg.widght.nineimg.NineGridImageView;
import com.meltenex.mkdg.widght.nineimg.NineGridImageViewAdapter;
import com.meltenex.mkdg.widght.round.ShapedImageView;

import java.util.List;

public class DynamicApprovalAdapter extends BaseMultiItemQuickAdapter<DynamicApprovalBean, BaseViewHolder> {

    /**
     * View types 0, 1 and 2 select the text, picture and video layouts that the switch in convert
     * handles.
     */
    public DynamicApprovalAdapter(List<DynamicApprovalBean> data) {
        super(data);
        addItemType(0, R.layout.dynamic_approval_item);
        addItemType(1, R.layout.dynamic_approval_picture_item);
        addItemType(2, R.layout.dynamic_approval_video_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicApprovalBean item) {
        ShapedImageView dynamicItemIcon = helper.getView(R.id.dynamic_item_icon);
        GlideUtil.showImgImageViewNotNull(mContext, item.getPhoto(), dynamicItemIcon, R.mipmap.ic_me_default);

        helper.setText(R.id.dynamic_item_name, item.getOperator_name())
                .setText(R.id.dynamic_item_time, item.getUpdated_at())
                .setText(R.id.dynamic_item_content, item.getContent())
                .addOnClickListener(R.id.dynamic_approval_item_agree)
                .addOnClickListener(R.id.dynamic_approval_item_reject);

        // Type 0 rows need no binding beyond the shared fields above.
        switch (helper.getItemViewType()) {
            case 2:
                ImageView dynamicVideoImage = helper.getView(R.id.iv_dynamic_video_item_thumbnail);
                GlideUtil.showImgImageViewNotNull(mContext, item.getVideo_image(), dynamicVideoImage, R.mipmap.ic_v_default);
                helper.addOnClickListener(R.id.iv_dynamic_video_item_thumbnail);
                break;

            case 1:
                NineGridImageView nineGridImage = helper.getView(R.id.nine_dynamic_picture_item);
                // The grid adapter is replaced on every bind, and then the row's image list is
                // handed over for display.
                nineGridImage.setAdapter(new NineGridImageViewAdapter<String>() {
                    @Override
                    protected void onDisplayImage(Context context, ImageView imageView, String s) {
                        GlideUtil.showImgImageViewNotNull(context, s, imageView, R.mipmap.ic_v_default);
                    }
                });
                nineGridImage.setImagesData(item.getImages());
                // The image listener is attached only if it was set before this row binds; a row
                // bound earlier gets it only when rebound.
                if (mItemImageClickListener != null) {
                    nineGridImage.setItemImageClickListener(mItemImageClickListener);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Stays null until setItemImageClickListener is called.
     */
    private ItemImageClickListener mItemImageClickListener;

    public void setItemImageClickListener(ItemImageClickListener itemImageClickListener) {
        this.mItemImageClickListener = itemImageClickListener;
    }
}
