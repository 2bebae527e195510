/*
 * RecyclerView adapter showing a grid of picked media: images, videos and audio, optionally
 * followed by one "+" cell. getItemCount and getItemViewType share mIsShowAdd, mMaxNumber and the
 * list size to decide whether a trailing add cell exists, and onCreateViewHolder and
 * onBindViewHolder branch on that type. All cells use one height computed once in the constructor.
 * Taps are forwarded to an optional UploadMultipleListener as itemClick, itemDel or addItem.
 */
package com.meltenex.mkdg.common.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.meltenex.mkdg.bean.result.bb_task.AudioFormBean;
import com.meltenex.mkdg.common.adapter.listener.UploadMultipleListener;
import com.meltenex.mkdg.utils.picture.GlideUtil;

import java.util.List;

/**
 * 多媒体Adapter
 */
public class UploadMultipleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Kept by reference; callers change this list and then notify the adapter.
     */
    private List<AudioFormBean> mList;
    private UploadMultipleListener mUploadMultipleListener;
    private LayoutInflater mInflater;
    //是否显示添加图标
    private boolean mIsShowAdd = false;
    //最大数量  ---默认9
    private int mMaxNumber = 9;
    //等比例高度大小
    private int mIconHeight = 0;

    public UploadMultipleAdapter(List<AudioFormBean> list,Context context){
        mList = list;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        //获取宽度，计算显示大小
        mIconHeight = (ScreenUtils.getScreenWidth() - DensityUtils.dip2px(30))/3;
        // Height is a third of the screen width minus 30dp, e.g. 1080px at density 3: (1080 - 90)
        // / 3 = 330px. If that comes out as 0, 80dp is used.
        if(mIconHeight == 0) {
            mIconHeight = DensityUtils.dip2px(80);
        }
    }

    public void setUploadMultipleListener(UploadMultipleListener l){
        mUploadMultipleListener = l;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Type 1 is the add cell; every other type gets the normal media layout.
        if(type == 1){
            //添加图标
            View view = mInflater.inflate(R.layout.upload_multiple_add_item,viewGroup,false);
            return new UploadMultipleAddViewHolder(view);
        }
        View view = mInflater.inflate(R.layout.upload_multiple_item,viewGroup,false);
        return new UploadMultipleViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Recomputed with the same rule used at creation, so the cast below matches the holder
        // that was created.
        int type = getItemViewType(position);
        switch (type){
            case 0:
                UploadMultipleViewHolder multipleViewHolder = (UploadMultipleViewHolder)holder;
                // -1 is MATCH_PARENT, so width fills the column while height is the shared fixed
                // value.
                multipleViewHolder.ivIcon.setLayoutParams(new RelativeLayout.LayoutParams(-1,mIconHeight));
                // Guards against a position past the list when type 0 is returned without an add
                // cell.
                if(position < mList.size()){
                    //显示该布局文件
                    AudioFormBean formBean = mList.get(position);
                    // Type "1" loads getNetPath, type "2" loads the video cover and shows the play
                    // icon, and type "3" uses a fixed audio image on a grey background.
                    if("1".equals(formBean.getType())){
                        //图片
                        multipleViewHolder.itemView.setBackgroundColor(Color.WHITE);
                        multipleViewHolder.ivDel.setVisibility(View.VISIBLE);
                        multipleViewHolder.ivPlay.setVisibility(View.GONE);
                        GlideUtil.showImgImageViewNotNull(mContext,formBean.getNetPath(),multipleViewHolder.ivIcon, R.mipmap.ic_v_default);
                    }else if("2".equals(formBean.getType())){
                        //视频
                        multipleViewHolder.itemView.setBackgroundColor(Color.WHITE);
                        multipleViewHolder.ivDel.setVisibility(View.VISIBLE);
                        multipleViewHolder.ivPlay.setVisibility(View.VISIBLE);
                        GlideUtil.showImgImageViewNotNull(mContext,formBean.getVideo_img_url(),multipleViewHolder.ivIcon, R.mipmap.ic_v_default);
                    }else if("3".equals(formBean.getType())){
                        //音频
                        multipleViewHolder.itemView.setBackgroundColor(Color.parseColor("#f6f6f6"));
                        multipleViewHolder.ivDel.setVisibility(View.VISIBLE);
                        multipleViewHolder.ivPlay.setVisibility(View.GONE);
                        multipleViewHolder.ivIcon.setImageResource(R.mipmap.ic_select_audio_bg);
                    }
                    // Both listeners capture the position at bind time and pass it to the
                    // listener.
                    multipleViewHolder.ivIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(mUploadMultipleListener != null){
                                mUploadMultipleListener.itemClick(position);
                            }
                        }
                    });
                    multipleViewHolder.ivDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(mUploadMultipleListener != null){
                                mUploadMultipleListener.itemDel(position);
                            }
                        }
                    });
                }
                break;
            case 1:
                UploadMultipleAddViewHolder addViewHolder = (UploadMultipleAddViewHolder)holder;
                // The add cell uses LinearLayout params, unlike the RelativeLayout params for
                // media cells, so its container types differ.
                addViewHolder.ivAdd.setLayoutParams(new LinearLayout.LayoutParams(-1,mIconHeight));
                addViewHolder.ivAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mUploadMultipleListener != null){
                            mUploadMultipleListener.addItem();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Without mIsShowAdd every position is type 0. With it, positions inside the list are 0
        // and the one past the end is 1; e.g. 3 items give types 0,0,0,1.
        int i = 0;
        if(mIsShowAdd){
            // An empty list with the add cell enabled has exactly one cell, and it is the add
            // cell.
            if(mList.size() == 0){
                i = 1;
            }else{
                if(position < mList.size()){
                    i = 0;
                }else{
                    i = 1;
                }
            }
        }
        return i;
    }

    /************
     * 设置最多多少数量
     * @param number
     */
    public void setMaxNumber(int number){
        // Only limits when the add cell appears; it does not trim the list and does not refresh
        // the view.
        mMaxNumber = number;
    }

    /********
     * 设置是否显示 +图标
     * @param b
     */
    public void setShowAdd(boolean b){
        // Does not notify the adapter; the change appears after the next data-set notification.
        mIsShowAdd = b;
    }

    @Override
    public int getItemCount() {
        // With mMaxNumber 9: 8 items give 9 cells, the last being "+"; 9 items give 9 cells and no
        // "+".
        if(mIsShowAdd){
            if(mList.size() < mMaxNumber){
                return mList.size() + 1;
            }else{
                return mList.size();
            }
        }else{
            return mList.size();
        }
    }

    /**
     * Holds the image, play overlay and delete icon views found once per inflated cell.
     */
    class UploadMultipleViewHolder extends RecyclerView.ViewHolder{
        private ImageView ivIcon;
        private ImageView ivPlay;
        private ImageView ivDel;

        public UploadMultipleViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.upload_multiple_item_icon);
            ivPlay = itemView.findViewById(R.id.upload_multiple_item_play);
            ivDel = itemView.findViewById(R.id.upload_multiple_item_del);
        }
    }

    class UploadMultipleAddViewHolder extends RecyclerView.ViewHolder{
        ImageView ivAdd;
        public UploadMultipleAddViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAdd = itemView.findViewById(R.id.iv_upload_multiple_add_item);
        }
    }
}
