/*
 * Lays out up to nine images as a grid of equal square cells. setImagesData trims the data, picks
 * the column and row counts, attaches one reusable ImageView per item and asks the optional
 * adapter to fill it. onMeasure then sizes the cells and onLayout places them row by row. A tap on
 * a cell reports its index and the data list.
 */
package com.meltenex.mkdg.widght.nineimg;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片: 最多显示 9 张, 4 张时排成两列, 其余排成三列
 */
public class NineGridImageView<T> extends ViewGroup {

    private static final int MAX_COUNT = 9;

    private final int mGap;
    private int mColumnCount;
    private int mRowCount;
    private int mCellSize;

    private final List<T> mImgDataList = new ArrayList<>();
    /**
     * This list grows to the largest item count seen and is never shrunk. Cell i always reuses the
     * view at index i.
     */
    private final List<ImageView> mImageViews = new ArrayList<>();
    private NineGridImageViewAdapter<T> mAdapter;
    private ItemImageClickListener<T> mItemImageClickListener;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        mAdapter = adapter;
    }

    public void setItemImageClickListener(ItemImageClickListener<T> itemImageClickListener) {
        mItemImageClickListener = itemImageClickListener;
    }

    public void setImagesData(List<T> list) {
        mImgDataList.clear();
        if (list != null) {
            // Items beyond nine are dropped, and a null list empties the grid.
            mImgDataList.addAll(list.subList(0, Math.min(list.size(), MAX_COUNT)));
        }
        int count = mImgDataList.size();
        // Examples: 4 items give 2 columns and 2 rows; 5 give 3 columns and (5 + 2) / 3 = 2 rows;
        // 1 gives 1 by 1; 0 gives 0 by 0.
        mColumnCount = count == 4 ? 2 : Math.min(count, 3);
        mRowCount = mColumnCount == 0 ? 0 : (count + mColumnCount - 1) / mColumnCount;

        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = getImageView(i);
            addView(imageView);
            if (mAdapter != null) {
                // Images load only through the adapter. Without one, the cells are attached but
                // left empty.
                mAdapter.onDisplayImage(getContext(), imageView, mImgDataList.get(i));
            }
        }
        requestLayout();
    }

    // 复用已创建的 ImageView, 列表中反复绑定时不必重新创建
    private ImageView getImageView(final int position) {
        if (position < mImageViews.size()) {
            return mImageViews.get(position);
        }
        final ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemImageClickListener != null) {
                    // The captured position stays valid because each ImageView is only ever reused
                    // for the same index. The list passed is the view's own list, so it reflects
                    // the latest setImagesData call.
                    mItemImageClickListener.onItemImageClick(getContext(), imageView, position, mImgDataList);
                }
            }
        });
        mImageViews.add(imageView);
        return imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        // 格子大小总按三列计算, 两列时也保持同样大小
        mCellSize = Math.max(0, (contentWidth - mGap * 2) / 3);
        // Example with 300 px content width and an 8 px gap: each cell is (300 - 16) / 3 = 94 px,
        // and 2 rows need 94 * 2 + 8 = 196 px.
        int height = mRowCount == 0 ? 0 : mCellSize * mRowCount + mGap * (mRowCount - 1);
        int cellSpec = MeasureSpec.makeMeasureSpec(mCellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // setImagesData sets mColumnCount to zero only when it adds no cells, so this division
            // never runs with zero.
            int row = i / mColumnCount;
            int column = i % mColumnCount;
            int left = getPaddingLeft() + column * (mCellSize + mGap);
            int top = getPaddingTop() + row * (mCellSize + mGap);
            getChildAt(i).layout(left, top, left + mCellSize, top + mCellSize);
        }
    }
}
