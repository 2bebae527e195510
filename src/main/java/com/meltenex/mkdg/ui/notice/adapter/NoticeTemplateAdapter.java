/*
 * Feeds a grouped recycler view from a list of template categories. Each category becomes one
 * group, with a header showing its title and one child row per template name; there are no
 * footers. The grouped adapter asks for counts and layouts, then calls the bind methods with group
 * and child positions that index straight into mList. The list is held by reference, so a caller
 * that changes it must also notify the adapter.
 */
package com.meltenex.mkdg.ui.notice.adapter;

import android.content.Context;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.notice.NoticeTemplateBean;
import com.meltenex.mkdg.widght.group_rvadapter.GroupedRecyclerViewAdapter;
import com.meltenex.mkdg.widght.group_rvadapter.holder.GroupBaseViewHolder;

import java.util.List;

/**
 * 通知模板：每个分类一个标题，下面是该分类的模板名称
 */
public class NoticeTemplateAdapter extends GroupedRecyclerViewAdapter {

    /**
     * Held by reference, not copied; group positions index it directly.
     */
    private List<NoticeTemplateBean> mList;

    public NoticeTemplateAdapter(Context context, List<NoticeTemplateBean> list) {
        super(context);
        mList = list;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null templates list counts as an empty group, so the category still shows its header,
        // with no rows under it.
        if (mList.get(groupPosition).getTemplates() != null) {
            return mList.get(groupPosition).getTemplates().size();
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
        return R.layout.notice_template_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // Returns 0, meaning no layout, because hasFooter is false for every group.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.notice_template_item;
    }

    @Override
    public void onBindHeaderViewHolder(GroupBaseViewHolder holder, int groupPosition) {
        holder.setText(R.id.notice_template_header_title, mList.get(groupPosition).getTitle());
    }

    @Override
    public void onBindFooterViewHolder(GroupBaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(GroupBaseViewHolder holder, int groupPosition, int childPosition) {
        // Child positions come from getChildrenCount, so a category whose templates list is null
        // produces no children to bind here.
        holder.setText(R.id.notice_template_item_name, mList.get(groupPosition).getTemplates().get(childPosition).getTemplate_name());
    }
}
