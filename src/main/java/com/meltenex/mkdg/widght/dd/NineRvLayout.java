/*
 * Displays a list of image URLs in a three-column grid of square cells, loading each through
 * GlideUtil with a default image. refreshDataList replaces the backing list and rebinds every
 * cell. A tap reports the tapped index and a copy of the current list to the registered
 * NineRvLayoutImgListener.
 */
package com.meltenex.mkdg.widght.dd;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.widght.dd.adapter.NineRvLayoutImgListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 三列的图片网格, 点击图片时回调位置和全部图片地址
 */
public class NineRvLayout extends RecyclerView {

    private static final int SPAN_COUNT = 3;

    private final List<String> mList = new ArrayList<>();
    private NineRvLayoutImgListener mNineRvLayoutImgListener;
    private final int mGap;

    public NineRvLayout(@NonNull Context context) {
        this(context, null);
    }

    public NineRvLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        // Nested scrolling is disabled, so this grid does not dispatch nested scroll events to a
        // scrolling parent.
        setNestedScrollingEnabled(false);
        setAdapter(new ImgAdapter());
    }

    public void setNineRvLayoutImgListener(NineRvLayoutImgListener nineRvLayoutImgListener) {
        mNineRvLayoutImgListener = nineRvLayoutImgListener;
    }

    /**
     * 用新的图片地址替换当前内容, 传入的列表会被复制
     */
    public void refreshDataList(List<String> list) {
        mList.clear();
        if (list != null) {
            // Copies the items, so later changes to the caller's list do not affect the grid; null
            // just empties it.
            mList.addAll(list);
        }
        getAdapter().notifyDataSetChanged();
    }

    private class ImgAdapter extends RecyclerView.Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new SquareImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Half the gap on every side gives 4dp between neighbouring cells and 2dp along the
            // outer edges.
            params.setMargins(mGap / 2, mGap / 2, mGap / 2, mGap / 2);
            imageView.setLayoutParams(params);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            GlideUtil.showImgImageViewNotNull(imageView.getContext(), mList.get(position), imageView, R.mipmap.ic_v_default);
            // Set again on each bind, replacing the listener from the row's earlier binding.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because the bound position can be out of
                    // date after changes; clicks at NO_POSITION are dropped.
                    int pos = holder.getAdapterPosition();
                    if (mNineRvLayoutImgListener != null && pos != NO_POSITION) {
                        // A copy is passed so that later refreshDataList calls do not change what
                        // the listener received.
                        mNineRvLayoutImgListener.itemClick(pos, new ArrayList<>(mList));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    // 高度等于宽度的格子
    private static class SquareImageView extends ImageView {

        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passing the width spec as the height makes each cell as tall as the column width the
            // grid gives it.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
