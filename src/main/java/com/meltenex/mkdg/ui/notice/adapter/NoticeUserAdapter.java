/*
 * Drives an expandable list for choosing who receives a notice. Groups are classes or teachers and
 * children are their members, and both row kinds share one set of "classId,userId" keys. A group
 * row's check shows whether every member is in the set, and clicking it toggles the whole group; a
 * child row toggles one key. Each toggle goes through selectChanged, which redraws and then calls
 * the listener, so a caller reading getSet inside changeItem sees the new selection. refreshSet
 * loads a selection but does not redraw.
 */
package com.meltenex.mkdg.ui.notice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.notice.NoticeUserBean;
import com.meltenex.mkdg.bean.result.notice.NoticeUserGroupBean;
import com.meltenex.mkdg.ui.notice.adapter.listener.NoticeUserSelectChangeListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 发布范围选择：分组（班级或老师）下列出成员，可整组或单人勾选。
 * The selection holds "classId,userId" strings, so one user in two classes is two entries.
 */
public class NoticeUserAdapter extends BaseExpandableListAdapter {
    /**
     * Group data, held by reference; group and child positions index it directly.
     */
    private List<NoticeUserGroupBean> mList;
    private LayoutInflater mInflater;
    /**
     * Selection keys shared by group and child rows; adding a key that is already present changes
     * nothing.
     */
    private Set<String> mSet = new HashSet<>();
    private NoticeUserSelectChangeListener mNoticeUserSelectChangeListener;

    public NoticeUserAdapter(List<NoticeUserGroupBean> list, Context context) {
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    public void setNoticeUserSelectChangeListener(NoticeUserSelectChangeListener listener) {
        mNoticeUserSelectChangeListener = listener;
    }

    /**
     * The live selection; callers read it, changes go through refreshSet or the rows.
     */
    public Set<String> getSet() {
        return mSet;
    }

    /**
     * Replaces the selection with a copy of the given set; the caller calls notifyDataSetChanged.
     */
    public void refreshSet(Set<String> set) {
        mSet.clear();
        if (set != null) {
            mSet.addAll(set);
        }
    }

    /**
     * For example, class 7 and user 42 give "7,42". The same user under another class gets a
     * different key, so choosing them in one group leaves them unchosen in the other.
     */
    private static String key(NoticeUserGroupBean group, NoticeUserBean user) {
        return group.getClass_id() + "," + user.getUser_id();
    }

    /**
     * Redraws first, so the checks reflect the new set, then notifies. A group toggle that changed
     * many keys still produces only one notification.
     */
    private void selectChanged() {
        notifyDataSetChanged();
        if (mNoticeUserSelectChangeListener != null) {
            mNoticeUserSelectChangeListener.changeItem();
        }
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null user list counts as zero children, which matches the null check in the group
        // click.
        if (mList.get(groupPosition).getUsers() != null) {
            return mList.get(groupPosition).getUsers().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getUsers().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as ids, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A new row is inflated and its holder is stored in the tag; a reused row hands its holder
        // back, which avoids repeated view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.notice_user_group_item, parent, false);
            holder = new GroupViewHolder();
            holder.tvName = convertView.findViewById(R.id.tv_notice_user_group_item_name);
            holder.ivSelect = convertView.findViewById(R.id.iv_notice_user_group_item_select);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        final NoticeUserGroupBean group = mList.get(groupPosition);
        holder.tvName.setText(group.getGroupName());
        holder.ivSelect.setSelected(group.isAllSelect(mSet));
        // A new listener is set on every bind so that it captures this row's group, not the group
        // a reused view showed earlier.
        holder.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fully chosen group is cleared, otherwise every member is chosen.
                boolean allSelect = group.isAllSelect(mSet);
                if (group.getUsers() != null) {
                    for (NoticeUserBean user : group.getUsers()) {
                        if (allSelect) {
                            mSet.remove(key(group, user));
                        } else {
                            mSet.add(key(group, user));
                        }
                    }
                }
                selectChanged();
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.notice_user_child_item, parent, false);
            holder = new ChildViewHolder();
            holder.llItem = convertView.findViewById(R.id.ll_notice_user_child_item);
            holder.tvName = convertView.findViewById(R.id.tv_notice_user_child_item_name);
            holder.ivSelect = convertView.findViewById(R.id.iv_notice_user_child_item_select);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        final NoticeUserGroupBean group = mList.get(groupPosition);
        // Not null-checked because the list only asks for child views when getChildrenCount is
        // above zero, and a null user list gives zero.
        final NoticeUserBean user = group.getUsers().get(childPosition);
        holder.tvName.setText(user.getUserName());
        holder.ivSelect.setSelected(mSet.contains(key(group, user)));
        // The whole row layout takes the click here, while the group row reacts only on its check
        // image.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = key(group, user);
                // Toggles only this group's key; keys for the same user in other groups are
                // untouched.
                if (mSet.contains(key)) {
                    mSet.remove(key);
                } else {
                    mSet.add(key);
                }
                selectChanged();
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupViewHolder {
        TextView tvName;
        ImageView ivSelect;
    }

    class ChildViewHolder {
        LinearLayout llItem;
        TextView tvName;
        ImageView ivSelect;
    }
}
