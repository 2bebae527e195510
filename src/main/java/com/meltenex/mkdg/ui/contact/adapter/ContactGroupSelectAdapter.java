/*
 * Drives an ExpandableListView of contact groups, each holding users, for picking users by id. A
 * single id set shared by all groups holds the selection. Tapping a child row toggles its id.
 * Tapping a group's background adds all of that group's child ids, or removes them all if every
 * one is already chosen. Every change calls notifyDataSetChanged, so both group and child icons
 * are redrawn from the set. A group's ticked state is not stored; ContactGroupBean.isAllSelect
 * works it out from the set on each bind. getSelectSet returns the chosen ids as a new list.
 */
package com.meltenex.mkdg.ui.contact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.annimon.stream.Stream;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.conact.ContactGroupBean;
import com.meltenex.mkdg.bean.result.conact.ContactUserBean;
import com.meltenex.mkdg.utils.picture.GlideUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContactGroupSelectAdapter extends BaseExpandableListAdapter {
    private List<ContactGroupBean> mList;
    /**
     * Because the ids are shared across groups, a user who appears in two groups shows as ticked
     * in both after being tapped in one.
     */
    private Set<String> mSet = new HashSet<>();
    private Context mContext;

    public ContactGroupSelectAdapter(List<ContactGroupBean> list, Context context) {
        mList = list;
        mContext =context;
    }

    /**
     * 获取组的个数
     *
     * @return 组的个数
     */
    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null children list counts as zero, so the group has no child rows.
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
        // Asked only for positions below getChildrenCount, so the children list is non-null
        // whenever this runs.
        return mList.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids; because hasStableIds returns false, the list does not rely on
        // them across data changes.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        ContactGroupViewHolder gHolder = null;

        // A newly inflated row gets its holder stored as the tag, and a recycled row reuses that
        // holder, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.contact_group_select_group_item, parent, false);
            gHolder = new ContactGroupViewHolder();
            gHolder.tvName = convertView.findViewById(R.id.tv_contact_group_select_group_item_name);
            gHolder.ivBg = convertView.findViewById(R.id.iv_contact_group_select_group_item_bg);
            gHolder.ivArrow = convertView.findViewById(R.id.iv_contact_group_select_group_item_arrow);
            convertView.setTag(gHolder);
        } else {
            gHolder = (ContactGroupViewHolder) convertView.getTag();
        }
        ContactGroupBean con = mList.get(groupPosition);

        // The arrow's selected state follows whether the group is expanded.
        gHolder.ivArrow.setSelected(isExpanded);
        // Unlike ContactAllClaAdapter there is no space before the bracket: a group "T" with count
        // 5 shows "T(5)".
        gHolder.tvName.setText(con.getName()+"("+con.getCount()+")");
        gHolder.ivBg.setSelected(con.isAllSelect(mSet));
        // A fresh listener is set on every bind and replaces the one a recycled view held, so a
        // tap always acts on the group captured in con.
        gHolder.ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the ids of this group's children; Stream.of needs a non-null children
                // list here.
                List<String> idList = Stream.of(con.getChildren()).map(item -> item.getId()).toList();
                // Example: a group with ids a and b and the set {a} is not all selected, so both
                // ids are added and the set becomes {a,b}. A second tap removes both, including
                // any that were chosen through another group.
                if (con.isAllSelect(mSet)){
                    mSet.removeAll(idList);
                }else {
                    mSet.addAll(idList);
                }
                // Redraws groups and children together, so the child ticks follow a group-wide
                // toggle.
                ContactGroupSelectAdapter.this.notifyDataSetChanged();
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ContactChildViewHolder cHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.contact_group_select_child_item, parent, false);
            cHolder = new ContactChildViewHolder();
            cHolder.tvName = convertView.findViewById(R.id.tv_contact_group_select_child_item_name);
            cHolder.ivBg = convertView.findViewById(R.id.iv_contact_group_select_child_item_bg);
            cHolder.ivIcon = convertView.findViewById(R.id.iv_contact_group_select_child_item_icon);
            cHolder.linearLayout= convertView.findViewById(R.id.ll_contact_group_select_child_item);
            convertView.setTag(cHolder);
        } else {
            cHolder = (ContactChildViewHolder) convertView.getTag();
        }

        // Reads the child directly from the list rather than through getChild; both give the same
        // item.
        ContactUserBean con = mList.get(groupPosition).getChildren().get(childPosition);
        cHolder.tvName.setText(con.getNick_name());
        GlideUtil.showImgImageViewNotNull(mContext,con.getPhoto(),cHolder.ivIcon,R.mipmap.ic_me_default);
        // Set on every bind so that a recycled child row shows the tick of the user it now holds.
        cHolder.ivBg.setSelected(mSet.contains(con.getId()));

        // The listener sits on the whole row layout, so a tap anywhere on the row toggles the
        // user.
        cHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSet.contains(con.getId())){
                    mSet.remove(con.getId());
                }else {
                    mSet.add(con.getId());
                }
                // Redrawing the whole list also refreshes the parent group's all-selected icon
                // after a single child changes.
                ContactGroupSelectAdapter.this.notifyDataSetChanged();
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as selectable, but the selection itself is changed only by the row click
        // listener above.
        return true;
    }

    /**
     * Holds the views of a group row so that recycled rows skip the view lookups.
     */
    class ContactGroupViewHolder {
        ImageView ivArrow;
        ImageView ivBg;
        TextView tvName;
    }

    /**
     * Holds the views of a child row, including the row layout that takes the click listener.
     */
    class ContactChildViewHolder {
        ImageView ivIcon;
        ImageView ivBg;
        TextView tvName;
        LinearLayout linearLayout;
    }

    /**
     * A new list of the chosen ids; its order follows the HashSet, not the group or child order.
     */
    public ArrayList<String> getSelectSet(){
        return new ArrayList<>(mSet);
    }
}
