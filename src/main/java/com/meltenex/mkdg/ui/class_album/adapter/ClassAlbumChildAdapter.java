/*
 * Adapter for one date group's grid, showing at most nine cells. Normal cells show an item's image
 * at a height of a third of the usable screen width, with a play icon unless the type is "photo".
 * When the list holds nine or more items, the ninth cell becomes a "more" cell. An image tap
 * reports its position through ClassAlbumChildListener, and the more cell calls moreItem; taps are
 * dropped while no listener is set.
 */
package com.meltenex.mkdg.ui.class_album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.display.DensityUtils;
import com.xuexiang.xutil.display.ScreenUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.class_album.ClassAlbumBean;
import com.meltenex.mkdg.ui.class_album.listener.ClassAlbumChildListener;
import com.meltenex.mkdg.utils.picture.GlideUtil;

import java.util.List;

public class ClassAlbumChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ClassAlbumChildListener mClassAlbumChildListener;
    private List<ClassAlbumBean> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The empty default is not "photo", so play icons show unless a type is given.
     */
    private String mType = "";
    private int imgHeight = DensityUtils.dip2px(100f);

    public ClassAlbumChildAdapter(List<ClassAlbumBean> mCategoryCodeList, Context mContext, String type) {
        this.mList = mCategoryCodeList;
        this.mContext = mContext;
        mType = type;
        mInflater = LayoutInflater.from(mContext);
        // For example, a 1080 px screen minus 90 px from dip2px(30) gives 330 px. A zero or
        // negative result falls back to dip2px(100f).
        imgHeight = (ScreenUtils.getScreenWidth() - DensityUtils.dip2px(30)) / 3;
        if (imgHeight <= 0) {
            imgHeight = DensityUtils.dip2px(100f);
        }
    }

    public void setClassAlbumChildListener(ClassAlbumChildListener classAlbumChildListener) {
        mClassAlbumChildListener = classAlbumChildListener;
    }

    @Override
    public int getItemViewType(int position) {//不少于9条数据时，第9项为“更多”布局
        // With 12 items, positions 0 to 7 are images and position 8 is the more cell. With exactly
        // 9 items, the ninth image is also replaced by the more cell. With fewer than 9 items, no
        // more cell appears.
        if (mList.size() >= 9 && position == 8) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // The count is capped at nine, so further items are reached only through moreItem.
        if (mList.size() >= 9) {
            return 9;
        } else {
            return mList.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the image cell and any other type inflates the more cell;
        // getItemViewType only returns 0 or 1.
        if (viewType == 0) {
            View view = mInflater.inflate(R.layout.class_album_child_item, parent, false);
            return new ClassAlbumChildViewHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.class_album_child_more_item, parent, false);
            return new ClassAlbumChildMoreViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class picks the branch, so it always matches the layout chosen in
        // onCreateViewHolder.
        if (holder instanceof ClassAlbumChildViewHolder) {
            ClassAlbumBean bean = mList.get(position);
            ClassAlbumChildViewHolder viewHolder = (ClassAlbumChildViewHolder) holder;
            viewHolder.ivIcon.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgHeight));
            // This branch always loads getImage, even for video types, with ic_v_default as the
            // fallback image.
            GlideUtil.showImgImageViewNotNull(mContext, bean.getImage(), viewHolder.ivIcon, R.mipmap.ic_v_default);
            if ("photo".equals(mType)) {
                viewHolder.ivVideoPlay.setVisibility(View.GONE);
            } else {
                viewHolder.ivVideoPlay.setVisibility(View.VISIBLE);
            }
            viewHolder.ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mClassAlbumChildListener) {
                        // Reports the position given at bind time, which the parent adapter uses
                        // as an index into the same list.
                        mClassAlbumChildListener.itemIconClick(position);
                    }
                }
            });
        } else if (holder instanceof ClassAlbumChildMoreViewHolder) {
            ClassAlbumChildMoreViewHolder viewHolder = (ClassAlbumChildMoreViewHolder) holder;
            // The more cell gets the same height as image cells so that it lines up with them in
            // the grid.
            viewHolder.textView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgHeight));
            viewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mClassAlbumChildListener) {
                        mClassAlbumChildListener.moreItem();
                    }
                }
            });
        }
    }

    class ClassAlbumChildMoreViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ClassAlbumChildMoreViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_class_album_child_more_item);
        }
    }

    class ClassAlbumChildViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        ImageView ivVideoPlay;

        public ClassAlbumChildViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.class_album_child_item_icon);
            ivVideoPlay = itemView.findViewById(R.id.class_album_child_item_video_play);
        }
    }
}
