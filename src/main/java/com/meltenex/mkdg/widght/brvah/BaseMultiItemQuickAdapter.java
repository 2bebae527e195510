/*
 * Adds several row layouts to BaseQuickAdapter. Each item supplies its view type, and the layout
 * registered for that type by addItemType is inflated. Every type must be registered before rows
 * of that type are created.
 */
package com.meltenex.mkdg.widght.brvah;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.meltenex.mkdg.widght.brvah.entity.MultiItemEntity;

import java.util.List;

/**
 * 多布局适配器: 条目类型取自 MultiItemEntity.getItemType(), 布局由 addItemType 注册
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private final SparseIntArray mLayouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        mLayouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // SparseIntArray returns the given default of 0 for a missing key. An unregistered type
        // therefore fails fast instead of inflating resource 0.
        int layoutResId = mLayouts.get(viewType, 0);
        if (layoutResId == 0) {
            throw new IllegalStateException("未注册的条目类型: " + viewType);
        }
        return layoutResId;
    }
}
