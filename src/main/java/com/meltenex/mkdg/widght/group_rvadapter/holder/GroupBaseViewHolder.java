/*
 * ViewHolder that caches findViewById results per id, so a recycled holder looks each child up
 * only once across binds. setText builds on that lookup and returns the holder for chaining.
 */
package com.meltenex.mkdg.widght.group_rvadapter.holder;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分组列表的 ViewHolder, 缓存子 View
 */
public class GroupBaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public GroupBaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T get(@IdRes int id) {
        View view = mViews.get(id);
        // A missing id stores null, so that id is searched again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return (T) view;
    }

    public GroupBaseViewHolder setText(@IdRes int id, CharSequence text) {
        // The found view is cast to TextView, so the id must name a TextView or a subclass.
        TextView view = get(id);
        view.setText(text);
        return this;
    }
}
