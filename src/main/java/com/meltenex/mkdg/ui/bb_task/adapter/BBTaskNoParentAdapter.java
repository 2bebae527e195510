/*
 * Shows one row per parent bean containing only the nickname, using the layout id passed to the
 * constructor. No clicks are wired here, so any tap handling must come from listeners the host
 * sets on the adapter.
 */
package com.meltenex.mkdg.ui.bb_task.adapter;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.bb_task.BBTaskParentBean;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

public class BBTaskNoParentAdapter extends BaseQuickAdapter<BBTaskParentBean, BaseViewHolder> {

    public BBTaskNoParentAdapter(int layoutResId, List<BBTaskParentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BBTaskParentBean item) {

        helper.setText(R.id.bb_task_no_complete_stu_parent_item_name, item.getNick_name());

    }
}
