/*
 * Feeds an ExpandableListView with attendance rule sections: each group is an
 * AttendRuleAdapterBean shown by its title, and its children are the strings in getListExplain.
 * Group and child views are recycled through holders stored in the view tag. A group title's
 * selected state follows whether that group is expanded, and children cannot be selected.
 */
package com.meltenex.mkdg.ui.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.work.AttendRuleAdapterBean;

import java.util.List;

/**
 * 考勤规则
 */
public class AttendRuleAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Shared with the owner, not copied; group and child counts are read from it live.
     */
    private List<AttendRuleAdapterBean> mList;

    public AttendRuleAdapter(List<AttendRuleAdapterBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An out-of-range group or a null explain list yields 0 children; getChild and
        // getChildView do no such check and depend on the widget requesting only positions counted
        // here.
        if (mList.size()>groupPosition) {
            if (mList.get(groupPosition).getListExplain()!=null) {
                return mList.get(groupPosition).getListExplain().size();
            }
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getListExplain().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; with hasStableIds false, the widget does not keep them across
        // data changes.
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
        AttendRuleGroupViewHolder holder;
        if(convertView==null){
            // The layout is inflated on first use and its holder is stored in the tag, so recycled
            // views skip findViewById.
            convertView= mInflater.inflate(R.layout.attend_rule_group_item,null);
            holder=new AttendRuleGroupViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder=(AttendRuleGroupViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(mList.get(groupPosition).getTitle());
        // Selected tracks isExpanded, letting state-list resources on the title show an open or
        // closed look.
        holder.tvTitle.setSelected(isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        AttendRuleChildViewHolder holder;
        if(convertView==null){
            convertView= mInflater.inflate(R.layout.attend_rule_child_item,null);
            holder=new AttendRuleChildViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder=(AttendRuleChildViewHolder) convertView.getTag();
        }
        // Child text is the string at childPosition in the group's explain list.
        holder.tvExplain.setText(mList.get(groupPosition).getListExplain().get(childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false means taps on rule lines are not delivered as child clicks.
        return false;
    }

    class AttendRuleGroupViewHolder{
        TextView tvTitle;

        public AttendRuleGroupViewHolder(View itemView) {
            tvTitle=itemView.findViewById(R.id.attend_rule_group_item_title);
        }
    }

    class AttendRuleChildViewHolder{
        TextView tvExplain;

        public AttendRuleChildViewHolder(View itemView) {
            tvExplain=itemView.findViewById(R.id.attend_rule_child_item_explain);
        }
    }
}
