/*
 * A RecyclerView adapter that shows the data rows followed by one footer slot. When the data is
 * empty and an empty view is set, it shows a single empty-view slot instead. getItemCount and
 * getItemViewType derive the slots from mData and two wrapper layouts. onCreateViewHolder either
 * reuses a wrapper or inflates a row layout and wires its click. onBindViewHolder passes only data
 * rows to convert. Extra views live inside one FrameLayout or LinearLayout made on first use, so
 * adding views changes the wrapper's content, not the slot count.
 */
package com.meltenex.mkdg.widght.brvah;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器: 持有调用方传入的 List (不复制), 每个条目交给 convert 绑定;
 * 数据为空且设置了空布局时显示空布局, 否则数据之后是尾部布局 (有尾部 View 时)
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * View types for the empty and footer slots. getItemViewType returns them in place of
     * getDefItemViewType.
     */
    private static final int EMPTY_VIEW = 0x00000555;
    private static final int FOOTER_VIEW = 0x00000333;

    /**
     * Taken from the parent in onCreateViewHolder, so it is null until the first ViewHolder is
     * created.
     */
    protected Context mContext;
    /**
     * The caller's list is kept without copying. Outside changes to it appear after a notify call.
     */
    protected List<T> mData;
    private final int mLayoutResId;

    private FrameLayout mEmptyLayout;
    private LinearLayout mFooterLayout;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        // Null becomes an empty list, so later size() and isEmpty() calls need no null check.
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            // The wrapper is built once. Its size comes from the first empty view's layout params,
            // and later calls only swap its child.
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            if (lp != null) {
                params.width = lp.width;
                params.height = lp.height;
            }
            mEmptyLayout.setLayoutParams(params);
        }
        mEmptyLayout.removeAllViews();
        // A view can have only one parent, so it is detached from any current parent before it is
        // added.
        if (emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /**
     * 尾部 View 依次排在一个 LinearLayout 中, index 超出范围时加到最后
     */
    public void addFooterView(View footer, int index, int orientation) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(orientation);
            mFooterLayout.setLayoutParams(orientation == LinearLayout.VERTICAL
                    ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (footer.getParent() instanceof ViewGroup) {
            ((ViewGroup) footer.getParent()).removeView(footer);
        }
        // With 2 footers, an index of 5 or -1 becomes 2, which appends at the end.
        if (index < 0 || index > mFooterLayout.getChildCount()) {
            index = mFooterLayout.getChildCount();
        }
        mFooterLayout.addView(footer, index);
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        // Notifies only when something was removed. The empty wrapper is kept, with its
        // orientation, for later addFooterView calls.
        if (mFooterLayout != null && mFooterLayout.getChildCount() > 0) {
            mFooterLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    @Nullable
    OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    private boolean isShowEmpty() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    private int getFooterLayoutCount() {
        // All footer views share one slot, so the count is 0 or 1.
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // The empty view replaces both data and footer. Empty data with an empty view gives 1, and
        // 3 rows with footers give 4. Empty data with footers but no empty view gives 1, the
        // footer slot.
        return isShowEmpty() ? 1 : mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowEmpty()) {
            return EMPTY_VIEW;
        }
        // Positions past the data belong to the footer slot. With 3 rows, position 3 is
        // FOOTER_VIEW.
        return position < mData.size() ? getDefItemViewType(position) : FOOTER_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    /**
     * 普通条目的布局, 多布局适配器按 viewType 返回
     */
    protected int getItemLayoutId(int viewType) {
        return mLayoutResId;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == EMPTY_VIEW || viewType == FOOTER_VIEW) {
            View layout = viewType == EMPTY_VIEW ? mEmptyLayout : mFooterLayout;
            // Each wrapper is a single view that can have only one parent. It is detached first,
            // so a newly created holder can take it over.
            if (layout.getParent() instanceof ViewGroup) {
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
            return (K) new BaseViewHolder(layout);
        }
        View view = LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false);
        final K holder = (K) new BaseViewHolder(view);
        holder.setAdapter(this);
        view.setOnClickListener(v -> {
            // The position is read at click time, so it reflects moves since binding. NO_POSITION,
            // returned while a row is being removed, is ignored.
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == EMPTY_VIEW || viewType == FOOTER_VIEW) {
            // Wrapper slots hold fixed views and have no data item to bind.
            return;
        }
        convert(holder, mData.get(position));
    }
}
