/*
 * Binds task items into four layouts chosen by view type: 0 plain, 1 pictures, 2 audio and 3
 * video. Every row gets operator name, content, time, teacher avatar and a horizontal strip of
 * task photos backed by a new BBTaskPhotoAdapter. The placeholder for no photos shows only when
 * that list is empty. Type 1 fills a nine-image grid and passes taps to the optional image
 * listener, and type 3 loads a video thumbnail registered for child clicks. The image listener is
 * read during each bind, so setItemImageClickListener should be called before rows are shown.
 */
package com.meltenex.mkdg.ui.bb_task.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.bb_task.BBTaskBean;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.widght.brvah.BaseMultiItemQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;
import com.meltenex.mkdg.widght.nineimg.ItemImageClickListener;
import com.meltenex.mkdg.widght.nineimg.NineGridImageView;
import com.meltenex.mkdg.widght.nineimg.NineGridImageViewAdapter;
import com.meltenex.mkdg.widght.round.ShapedImageView;

import java.util.List;

public class BBTaskAdapter extends BaseMultiItemQuickAdapter<BBTaskBean, BaseViewHolder> {

    private ItemImageClickListener mItemImageClickListener;

    public void setItemImageClickListener(ItemImageClickListener itemImageClickListener) {
        mItemImageClickListener = itemImageClickListener;
    }

    /**
     * Each type id must match the item type the bean reports; types 0 and 2 need nothing beyond
     * the fields shared by all rows.
     */
    public BBTaskAdapter(List<BBTaskBean> data) {
        super(data);
        addItemType(0, R.layout.bb_task_item);
        addItemType(1, R.layout.bb_task_picture_item);
        addItemType(2, R.layout.bb_task_audio_item);
        addItemType(3, R.layout.bb_task_video_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BBTaskBean item) {

        helper.setText(R.id.tv_bb_task_item_name, item.getOperator_name());
        helper.setText(R.id.tv_bb_task_item_content, item.getContent());
        helper.setText(R.id.tv_bb_task_item_time, item.getCreated_at());


        RecyclerView recyclerView = helper.getView(R.id.rv_bb_task_item_task_photo);
        LinearLayout photoNo = helper.getView(R.id.ll_bb_task_item_task_photo_no);
        // A new layout manager and a new photo adapter are set on every bind, so a recycled row
        // never keeps the previous task's photos.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // getTask_photo() must be non-null; an empty list shows the placeholder, and the strip
        // still gets an adapter with no rows.
        if (item.getTask_photo().size() > 0) {
            photoNo.setVisibility(View.GONE);
        } else {
            photoNo.setVisibility(View.VISIBLE);
        }

        recyclerView.setAdapter(new BBTaskPhotoAdapter(R.layout.bb_task_photo_item, item.getTask_photo()));

        ShapedImageView imageView = helper.getView(R.id.iv_bb_task_item_icon);
        GlideUtil.showImgImageViewNotNull(mContext, item.getTeacher_photo(), imageView, R.mipmap.ic_me_default);

        switch (helper.getItemViewType()) {
            case 0:
                break;
            case 1: {

                NineGridImageView pictures = helper.getView(R.id.nine_bb_task_picture_item);

                // The grid calls this loader once per image URL, falling back to the default video
                // picture.
                pictures.setAdapter(new NineGridImageViewAdapter<String>() {
                    @Override
                    protected void onDisplayImage(Context context, ImageView imageView, String url) {

                        GlideUtil.showImgImageViewNotNull(
                                context,
                                url,
                                imageView,
                                R.mipmap.ic_v_default);

                    }
                });
                pictures.setImagesData(item.getImages());

                // When no listener has been set, none is passed to the grid on this bind.
                if (mItemImageClickListener != null) {
                    pictures.setItemImageClickListener(mItemImageClickListener);
                }

            }
            break;
            case 2:
                break;

            case 3:
                ImageView videoView = helper.getView(R.id.iv_bb_task_video_item_thumbnail);
                GlideUtil.showImgImageViewNotNull(mContext, item.getVideo_image(), videoView, R.mipmap.ic_v_default);

                // The thumbnail id is reported through the base adapter's child-click callback, so
                // the host handles taps on it.
                helper.addOnClickListener(R.id.iv_bb_task_video_item_thumbnail);
                break;
        }

    }
}
