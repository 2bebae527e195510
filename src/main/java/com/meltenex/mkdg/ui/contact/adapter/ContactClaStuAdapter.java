/*
 * Feeds a grouped RecyclerView with one section per ContactClaStuBean. Each section has a header
 * showing the group's nick name, then one child row per ContactUserBean in its data list with that
 * user's name and avatar. No section has a footer. The base adapter reads getGroupCount and
 * getChildrenCount to lay out positions and then calls the bind methods for each header and child.
 * The list is held by reference, so changes the caller makes to it show up once the adapter is
 * notified.
 */
package com.meltenex.mkdg.ui.contact.adapter;

import android.content.Context;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.conact.ContactClaStuBean;
import com.meltenex.mkdg.bean.result.conact.ContactUserBean;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.widght.group_rvadapter.GroupedRecyclerViewAdapter;
import com.meltenex.mkdg.widght.group_rvadapter.holder.GroupBaseViewHolder;
import com.meltenex.mkdg.widght.round.ShapedImageView;

import java.util.List;

public class ContactClaStuAdapter extends GroupedRecyclerViewAdapter {

    private List<ContactClaStuBean> mList;

    public ContactClaStuAdapter(Context context, List<ContactClaStuBean> list) {
        super(context);
        mList = list;
    }

    @Override
    public int getGroupCount() {
        // The list passed to the constructor must not be null, because it is read here without a
        // check.
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null data list counts as zero children, so that group shows only its header.
        if (mList.get(groupPosition)!=null&&mList.get(groupPosition).getData()!=null){
            return mList.get(groupPosition).getData().size();
        }
        return 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.contact_cla_stu_head;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // 0 is never inflated, because hasFooter returns false for every group.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.contact_cla_stu_content;
    }

    @Override
    public void onBindHeaderViewHolder(GroupBaseViewHolder holder,int groupPosition) {

        // The header text is the group entry's own nick name.
        holder.setText(R.id.contact_cla_stu_head_name,mList.get(groupPosition).getNick_name());
    }

    @Override
    public void onBindFooterViewHolder(GroupBaseViewHolder holder,int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(GroupBaseViewHolder holder,int groupPosition,int childPosition) {
        // Called only for child positions below getChildrenCount, so the data list is non-null
        // here.
        ContactUserBean bean = mList.get(groupPosition).getData().get(childPosition);

        holder.setText(R.id.contact_cla_stu_content_name,bean.getNick_name());
        ShapedImageView icon = holder.get(R.id.contact_cla_stu_content_icon);
        // Loads the user's photo into the round image view and passes ic_me_default as the default
        // image.
        GlideUtil.showImgImageViewNotNull(mContext,bean.getPhoto(),icon,R.mipmap.ic_me_default);
    }
}
