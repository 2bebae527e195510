/*
 * Wraps a list row view, finds child views by id once and caches them so later setters reuse the
 * same View. The setters return the holder so calls can be chained. addOnClickListener sends child
 * clicks to the OnItemChildClickListener of the adapter given through setAdapter, so that adapter
 * must be set before a click can be delivered.
 */
package com.meltenex.mkdg.widght.brvah;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表条目的 ViewHolder, 缓存子 View 并提供链式设置方法
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    /**
     * Stays null until setAdapter is called; click listeners check it at click time, so clicks
     * before then are dropped.
     */
    private BaseQuickAdapter mAdapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    void setAdapter(BaseQuickAdapter adapter) {
        mAdapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        // The first lookup goes through findViewById and is cached; a missing id caches null,
        // which SparseArray.get cannot tell apart from absent, so it is looked up again next time.
        // The cast is unchecked, so a wrong target type fails with ClassCastException in the
        // caller.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /**
     * visible 为 true 时显示, 否则 GONE
     */
    public BaseViewHolder setGone(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 点击这些子 View 时回调适配器的 OnItemChildClickListener, position 为条目当前位置
     */
    public BaseViewHolder addOnClickListener(@IdRes int... viewIds) {
        for (int id : viewIds) {
            View view = getView(id);
            // Ids that are not in this row are skipped instead of failing.
            if (view == null) {
                continue;
            }
            view.setClickable(true);
            view.setOnClickListener(v -> {
                // Read at click time rather than captured at bind, so the index is still correct
                // after rows above are inserted or removed; NO_POSITION means the row is no longer
                // bound to data.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION || mAdapter == null) {
                    return;
                }
                BaseQuickAdapter.OnItemChildClickListener listener = mAdapter.getOnItemChildClickListener();
                if (listener != null) {
                    listener.onItemChildClick(mAdapter, v, position);
                }
            });
        }
        return this;
    }
}
