/*
 * RecyclerView adapter showing a grid of picture strings followed by an add cell while fewer than
 * maxPicture pictures are present. getItemCount adds the extra cell, getItemViewType marks any
 * position past the list as type 1, and the create and bind methods branch on that type. Cell
 * height is computed once from the screen width. Taps go to an optional UploadPictureListener as
 * bigItem, delItem or addItem.
 */
package com.meltenex.mkdg.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.display.DensityUtils;
import com.xuexiang.xutil.display.ScreenUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.common.adapter.listener.UploadPictureListener;
import com.meltenex.mkdg.utils.picture.GlideUtil;

import java.util.List;

/**
 * 图片上传Adapter
 */
public class UploadPictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private UploadPictureListener mUploadPictureListener;
    private List<String> mList;
    private Context mContext;

    private final LayoutInflater mInflater;
    //最多上传多少张图片
    private int maxPicture = 9;
    //一张图片的高度---宽度固定
    private int singPleictureHeight = 0;

    /**
     * Height example: 1080px screen at density 3 gives (1080 - 90) / 3 = 330px per cell.
     */
    public UploadPictureAdapter(List<String> list, Context context){
        mList = list;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        //获取宽度，计算显示大小
        singPleictureHeight = (ScreenUtils.getScreenWidth() - DensityUtils.dip2px(30))/3;
        // Falls back to 150dp when the computed height is 0.
        if(singPleictureHeight == 0) {
            singPleictureHeight = DensityUtils.dip2px(150);
        }
    }

    /**
     * Changes only the add-cell cutoff in getItemCount; the view updates after the next data-set
     * notification.
     */
    public void setMaxPicture(int max){
        maxPicture = max;
    }

    public void setUploadPictureListener(UploadPictureListener l){
        mUploadPictureListener = l;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position inside the list is a picture; the only position past it is the add cell.
        if(position < mList.size()){
            return 0;
        }
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Type 0 inflates the picture layout; any other type inflates the add layout.
        if(type == 0) {
            //图片
            View view = mInflater.inflate(R.layout.upload_picture_item, viewGroup, false);
            return new UploadPictureViewHolder(view);
        }
        //添加图标
        View view = mInflater.inflate(R.layout.upload_picture_add_item, viewGroup, false);
        return new UploadPictureAddViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type){
            case 0:
                UploadPictureViewHolder pictureViewHolder = (UploadPictureViewHolder)holder;
                pictureViewHolder.mImageView.setLayoutParams(new RelativeLayout.LayoutParams(-1,singPleictureHeight));
                // Each list string is handed to GlideUtil as the image source, with ic_v_default
                // as the placeholder.
                GlideUtil.showImgImageViewNotNull(mContext,mList.get(position),pictureViewHolder.mImageView, R.mipmap.ic_v_default);
                // Both listeners capture the bind-time position and report it to the listener.
                pictureViewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mUploadPictureListener != null){
                            mUploadPictureListener.bigItem(position);
                        }
                    }
                });
                pictureViewHolder.mIvDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mUploadPictureListener != null){
                            mUploadPictureListener.delItem(position);
                        }
                    }
                });
                break;
            case 1:
                UploadPictureAddViewHolder pictureAddViewHolder = (UploadPictureAddViewHolder)holder;
                // -1 is MATCH_PARENT, so the add cell fills the column width at the shared height.
                pictureAddViewHolder.mLlAdd.setLayoutParams(new LinearLayout.LayoutParams(-1,singPleictureHeight));
                pictureAddViewHolder.mLlAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mUploadPictureListener != null){
                            mUploadPictureListener.addItem();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // With maxPicture 9: 0 pictures give 1 cell, the add cell alone; 8 give 9; 9 give 9 and no
        // add cell.
        if(mList.size()<maxPicture){
            return mList.size()+1;
        }
        return mList.size();
    }

    class UploadPictureViewHolder extends RecyclerView.ViewHolder{
       private ImageView mImageView;
       private ImageView mIvDel;

        public UploadPictureViewHolder(@NonNull View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.iv_upload_picture_item);
            mIvDel = itemView.findViewById(R.id.iv_upload_picture_item_del);
        }
    }

    class UploadPictureAddViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout mLlAdd;

        public UploadPictureAddViewHolder(@NonNull View itemView) {
            super(itemView);
            mLlAdd = itemView.findViewById(R.id.ll_upload_picture_add_item);
        }
    }
}
