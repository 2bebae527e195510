/*
 * Flattens a two-level group structure into the single position list that RecyclerView expects.
 * Subclasses supply the counts, header and footer presence, layouts and binding. getItemCount sums
 * each group's rows, and locate maps a flat position back to a type, group and child index;
 * getItemViewType, onBindViewHolder and the child click handler all rely on it. Nothing is cached,
 * so every lookup rescans from the first group and reflects the subclass's current data.
 */
package com.meltenex.mkdg.widght.group_rvadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.mkdg.widght.group_rvadapter.holder.GroupBaseViewHolder;

/**
 * 分组列表适配器: 每组依次为 头部(可选)、子项、尾部(可选).
 * 结构每次从 getGroupCount / getChildrenCount 重新计算, 数据改变后调用 notifyDataSetChanged 即可.
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<GroupBaseViewHolder> {

    /**
     * These constants serve both as view types and as the first slot of locate's result. Header
     * and footer rows report a child index of -1.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_CHILD = 3;

    protected Context mContext;
    private OnChildClickListener mOnChildClickListener;

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, GroupBaseViewHolder holder,
                          int groupPosition, int childPosition);
    }

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(GroupBaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(GroupBaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(GroupBaseViewHolder holder, int groupPosition, int childPosition);

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += getGroupItemCount(i);
        }
        return count;
    }

    private int getGroupItemCount(int groupPosition) {
        // A group with a header, two children and a footer counts 4 rows. A group with no header
        // or footer and zero children counts 0 and takes no rows.
        return (hasHeader(groupPosition) ? 1 : 0) + getChildrenCount(groupPosition)
                + (hasFooter(groupPosition) ? 1 : 0);
    }

    /**
     * 把列表位置换算为 {类型, 组位置, 子项位置}
     */
    private int[] locate(int position) {
        // Walks the groups, peeling off each group's rows until the position falls inside one.
        // Example: group 0 has a header, 2 children and a footer, and group 1 has 3 children only.
        // Position 5 becomes 4 after the header, 2 after the children and 1 after the footer, then
        // lands as child 1 of group 1.
        for (int group = 0; group < getGroupCount(); group++) {
            int index = position;
            if (hasHeader(group)) {
                if (index == 0) {
                    return new int[]{TYPE_HEADER, group, -1};
                }
                index--;
            }
            int children = getChildrenCount(group);
            if (index < children) {
                return new int[]{TYPE_CHILD, group, index};
            }
            index -= children;
            if (hasFooter(group)) {
                if (index == 0) {
                    return new int[]{TYPE_FOOTER, group, -1};
                }
                index--;
            }
            position = index;
        }
        // Reached only when the position is past every group's rows. The message shows the
        // remainder left after subtracting all groups, not the original position.
        throw new IndexOutOfBoundsException("position " + position + " out of groups");
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[0];
    }

    @NonNull
    @Override
    public GroupBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout;
        if (viewType == TYPE_HEADER) {
            // Each layout getter receives the view-type value, which is always one of the three
            // constants that getItemViewType returns.
            layout = getHeaderLayout(viewType);
        } else if (viewType == TYPE_FOOTER) {
            layout = getFooterLayout(viewType);
        } else {
            layout = getChildLayout(viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        final GroupBaseViewHolder holder = new GroupBaseViewHolder(view);
        if (viewType == TYPE_CHILD) {
            view.setOnClickListener(v -> {
                // The position is read at click time, not bind time, so it matches the current
                // data. NO_POSITION means the holder is no longer tied to a row, and the click is
                // dropped.
                int position = holder.getAdapterPosition();
                if (mOnChildClickListener != null && position != RecyclerView.NO_POSITION) {
                    int[] location = locate(position);
                    mOnChildClickListener.onChildClick(this, holder, location[1], location[2]);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull GroupBaseViewHolder holder, int position) {
        int[] location = locate(position);
        if (location[0] == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, location[1]);
        } else if (location[0] == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, location[1]);
        } else {
            onBindChildViewHolder(holder, location[1], location[2]);
        }
    }
}
