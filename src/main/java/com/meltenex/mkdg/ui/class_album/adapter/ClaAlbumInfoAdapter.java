/*
 * Binds each album info item into a grid cell whose height is a third of the usable screen width.
 * Photo-type items load their image and hide the play icon. Any other type loads its video image
 * and shows the play icon.
 */
package com.meltenex.mkdg.ui.class_album.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.xuexiang.xutil.display.DensityUtils;
import com.xuexiang.xutil.display.ScreenUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.class_album.ClaAlbumInfoBean;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

public class ClaAlbumInfoAdapter extends BaseQuickAdapter<ClaAlbumInfoBean, BaseViewHolder> {
    private String mType = "photo";
    private int imgHeight = DensityUtils.dip2px(100f);

    public ClaAlbumInfoAdapter(int layoutResId, List<ClaAlbumInfoBean> data, String type) {
        super(layoutResId, data);
        mType = type;
        // Height is screen width minus DensityUtils.dip2px(30), divided by three; for example, a
        // 1080 px screen with 90 px taken off gives (1080 - 90) / 3 = 330 px. A zero or negative
        // result falls back to dip2px(100f).
        imgHeight = (ScreenUtils.getScreenWidth() - DensityUtils.dip2px(30)) / 3;
        if (imgHeight <= 0) {
            imgHeight = DensityUtils.dip2px(100f);
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, ClaAlbumInfoBean bean) {
        ImageView imageView = helper.getView(R.id.class_album_info_item_icon);
        // The height is set again on every bind, so recycled views keep the computed size.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgHeight));
        ImageView ivVideoPlay = helper.getView(R.id.class_album_info_item_video_play);
        GlideUtil.showImgImageViewNotNull(mContext, bean.getImage(), imageView, R.mipmap.ic_me_default);
        // Any type other than exactly "photo", including null, takes the video branch.
        if ("photo".equals(mType)) {
            ivVideoPlay.setVisibility(View.GONE);
            GlideUtil.showImgImageViewNotNull(mContext, bean.getImage(), imageView, R.mipmap.ic_v_default);
        } else {
            GlideUtil.showImgImageViewNotNull(mContext, bean.getVideo_image(), imageView, R.mipmap.ic_v_default);
            ivVideoPlay.setVisibility(View.VISIBLE);
        }
    }
}
