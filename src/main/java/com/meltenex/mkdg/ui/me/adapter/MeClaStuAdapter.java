/*
 * An expandable-list adapter with classes (MeClaBean) as groups and their students (MeClaStuBean)
 * as children. Group rows show the class name and an arrow whose selected state follows expansion.
 * Child rows show the student's nickname and photo. Both row types reuse convertView and keep
 * their view holder in its tag. Ids are plain positions and hasStableIds returns false.
 */
package com.meltenex.mkdg.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.me.MeClaBean;
import com.meltenex.mkdg.bean.result.me.MeClaStuBean;
import com.meltenex.mkdg.utils.picture.GlideUtil;

import java.util.List;

public class MeClaStuAdapter extends BaseExpandableListAdapter {

    /**
     * Kept by reference; groups and children are read from it on each call.
     */
    private List<MeClaBean> mList;
    private Context mContext;

    public MeClaStuAdapter(List<MeClaBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Null children count as 0, so such a group expands to no rows.
        if (mList.get(groupPosition).getChildren() != null) {
            return mList.get(groupPosition).getChildren().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this does not check for null children.
        return mList.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child position is used, so children at the same index in different groups share
        // an id; hasStableIds returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MeClaViewHolder mViewHolder;
        //当View为空的时候
        if (convertView == null) {
            //设置view
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.me_cla_stu_group_item, parent, false);
            //初始化viewholder
            mViewHolder = new MeClaViewHolder();
            //findViewById
            mViewHolder.tvName = convertView.findViewById(R.id.tv_me_cla_stu_group_item_name);
            mViewHolder.ivArrow = convertView.findViewById(R.id.iv_me_cla_stu_group_item_arrow);

            convertView.setTag(mViewHolder);
        } else {
            // A recycled view's tag is cast back to the group holder stored when that view was
            // inflated.
            mViewHolder = (MeClaViewHolder) convertView.getTag();
        }
        MeClaBean group = mList.get(groupPosition);
        // The arrow's selected state follows isExpanded, so it is updated on every bind.
        mViewHolder.ivArrow.setSelected(isExpanded);
        mViewHolder.tvName.setText(group.getClass_name());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        MeStuViewHolder mViewHolder;
        //当View为空的时候
        if (convertView == null) {
            //设置view
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.me_cla_stu_child_item, parent, false);
            //初始化viewholder
            mViewHolder = new MeStuViewHolder();
            //findViewById
            mViewHolder.tvName = convertView.findViewById(R.id.tv_me_cla_stu_child_item_name);
            mViewHolder.ivIcon = convertView.findViewById(R.id.iv_me_cla_stu_child_item_icon);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (MeStuViewHolder) convertView.getTag();
        }

        // The child is fetched without null or bounds checks.
        MeClaStuBean child = mList.get(groupPosition).getChildren().get(childPosition);
        mViewHolder.tvName.setText(child.getNick_name());
        // ic_me_default is given as the fallback image for the student's photo.
        GlideUtil.showImgImageViewNotNull(mContext, child.getPhoto(), mViewHolder.ivIcon, R.mipmap.ic_me_default);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows be selected and clicked.
        return true;
    }

    class MeClaViewHolder {
        TextView tvName;
        ImageView ivArrow;
    }

    class MeStuViewHolder {
        TextView tvName;
        ImageView ivIcon;
    }
}
