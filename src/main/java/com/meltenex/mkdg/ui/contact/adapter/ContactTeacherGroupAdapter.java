/*
 * Feeds a grouped RecyclerView of teachers, with one section per ContactTeacherGroupBean. Each
 * section has a header with the group's name, then one child row per ContactUserBean in its list,
 * and there are no footers. It uses its own header layout but the contact_cla_stu_content child
 * layout and ids of ContactClaStuAdapter. The base adapter maps positions from getGroupCount and
 * getChildrenCount before calling the bind methods, and the list is read by reference.
 */
package com.meltenex.mkdg.ui.contact.adapter;

import android.content.Context;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.conact.ContactTeacherGroupBean;
import com.meltenex.mkdg.bean.result.conact.ContactUserBean;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.widght.group_rvadapter.GroupedRecyclerViewAdapter;
import com.meltenex.mkdg.widght.group_rvadapter.holder.GroupBaseViewHolder;
import com.meltenex.mkdg.widght.round.ShapedImageView;

import java.util.List;

public class ContactTeacherGroupAdapter extends GroupedRecyclerViewAdapter {

    private List<ContactTeacherGroupBean> mList;

    public ContactTeacherGroupAdapter(Context context, List<ContactTeacherGroupBean> list) {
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
        // A null member list counts as zero children, so the group shows only its header.
        if (mList.get(groupPosition).getList() != null) {
            return mList.get(groupPosition).getList().size();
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
        return R.layout.contact_teacher_group_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // 0 is never inflated, because hasFooter returns false for every group.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        // The child rows use the same layout as the class student list, so the ids bound below
        // belong to that layout.
        return R.layout.contact_cla_stu_content;
    }

    @Override
    public void onBindHeaderViewHolder(GroupBaseViewHolder holder, int groupPosition) {

        holder.setText(R.id.contact_teacher_group_header_name, mList.get(groupPosition).getName());
    }

    @Override
    public void onBindFooterViewHolder(GroupBaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(GroupBaseViewHolder holder, int groupPosition, int childPosition) {
        // Called only for child positions below getChildrenCount, so the member list is non-null
        // here.
        ContactUserBean data = mList.get(groupPosition).getList().get(childPosition);
        holder.setText(R.id.contact_cla_stu_content_name, data.getNick_name());

        ShapedImageView icon = holder.get(R.id.contact_cla_stu_content_icon);
        // Loads the teacher's photo into the round icon, passing ic_me_default as the default
        // image.
        GlideUtil.showImgImageViewNotNull(mContext, data.getPhoto(), icon, R.mipmap.ic_me_default);
    }
}
