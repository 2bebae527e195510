/*
 * Lists students who have not completed a task, one row per student bean showing nickname and
 * avatar, with the default profile image as avatar fallback. The contact-parent control in each
 * row is registered for the base adapter's child-click callback. What happens when it is tapped is
 * decided by the host's child-click handler.
 */
package com.meltenex.mkdg.ui.bb_task.adapter;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.bb_task.BBTaskStudentBean;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;
import com.meltenex.mkdg.widght.round.ShapedImageView;

import java.util.List;

public class BBTaskNoCompleteStuAdapter extends BaseQuickAdapter<BBTaskStudentBean, BaseViewHolder> {

    public BBTaskNoCompleteStuAdapter(int layoutResId, List<BBTaskStudentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BBTaskStudentBean item) {
        helper.setText(R.id.bb_task_no_complete_stu_item_name, item.getNick_name());

        ShapedImageView imageView = helper.getView(R.id.bb_task_no_complete_stu_item_icon);
        GlideUtil.showImgImageViewNotNull(mContext, item.getPhoto(), imageView, R.mipmap.ic_me_default);
        helper.addOnClickListener(R.id.bb_task_no_complete_stu_item_contact_parent);

    }
}
