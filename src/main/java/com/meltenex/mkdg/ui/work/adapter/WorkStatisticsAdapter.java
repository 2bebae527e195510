/*
 * Feeds an ExpandableListView from a list of WorkStatisticsBean. Each bean is one group row
 * showing its name and num, and the strings in its getList are that group's child rows. The
 * adapter keeps the caller's list object itself, so it reads whatever the caller later puts in
 * that list. Row views are recycled, with tags holding small holder objects.
 */
package com.meltenex.mkdg.ui.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.work.WorkStatisticsBean;

import java.util.List;

/**
 * 考勤统计：每组一项统计（名称和次数），展开后是发生的日期
 */
public class WorkStatisticsAdapter extends BaseExpandableListAdapter {
    private List<WorkStatisticsBean> mList;
    private LayoutInflater mInflater;

    public WorkStatisticsAdapter(List<WorkStatisticsBean> list, Context context) {
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A bean whose list is null counts as a group with zero children. It is still shown but
        // has no rows to expand.
        if (mList.get(groupPosition).getList() != null) {
            return mList.get(groupPosition).getList().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this has no null check. It is only reached for child positions
        // below that count, which is zero for a null list.
        return mList.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which fits hasStableIds returning false: an id does not follow
        // its item when the list changes.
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
        // A new row and its holder are inflated only when no recycled view is offered. Otherwise
        // the holder stored in the tag supplies the same two TextViews.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.work_statistics_group_item, parent, false);
            holder = new GroupViewHolder();
            holder.tvName = convertView.findViewById(R.id.tv_work_statistics_group_item_name);
            holder.tvNum = convertView.findViewById(R.id.tv_work_statistics_group_item_num);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        WorkStatisticsBean bean = mList.get(groupPosition);
        holder.tvName.setText(bean.getName());
        holder.tvNum.setText(bean.getNum());
        // The count shows in the selected colour while its dates are open.
        holder.tvNum.setSelected(isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.work_statistics_child_item, parent, false);
            holder = new ChildViewHolder();
            holder.tvContent = convertView.findViewById(R.id.tv_work_statistics_child_item_content);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Each child string, a date according to the class comment, is shown as is.
        holder.tvContent.setText(mList.get(groupPosition).getList().get(childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are display-only and cannot be selected.
        return false;
    }

    class GroupViewHolder {
        TextView tvName;
        TextView tvNum;
    }

    class ChildViewHolder {
        TextView tvContent;
    }
}
