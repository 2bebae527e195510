/*
 * Lists staff with avatar and name, each with a selection indicator. The indicator's state comes
 * from whether the person's user id is in a set the owner passes in and keeps. Changing the
 * selection means editing that set and rebinding the rows.
 */
package com.meltenex.mkdg.ui.work.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.work.StaffSelectBean;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;
import com.meltenex.mkdg.widght.dd.DDHeadNameView;

import java.util.List;
import java.util.Set;

/**
 * 员工选择
 */
public class StaffSelectAdapter extends BaseQuickAdapter<StaffSelectBean, BaseViewHolder> {
    /**
     * Shared with the owner and consulted on every bind by user id; it must be non-null because
     * convert calls contains on it directly.
     */
    private Set<String> mSet;

    public StaffSelectAdapter(int layoutResId, @Nullable List<StaffSelectBean> data,Set<String> set) {
        super(layoutResId, data);
        this.mSet=set;
    }

    @Override
    protected void convert(BaseViewHolder helper, StaffSelectBean item) {
        ImageView ivSelected = helper.getView(R.id.iv_staff_select_employee_item);
        DDHeadNameView dhnv=helper.getView(R.id.dhnv_staff_select_employee_item_icon);
        helper.setText(R.id.tv_staff_select_employee_item_name,item.getNick_name());
        dhnv.setNameOrImg(item.getNick_name(),item.getPhoto());
        // Set in both directions, because recycled holders would otherwise keep a previous row's
        // selected state.
        if(mSet.contains(item.getUser_id())){
            ivSelected.setSelected(true);
        }else {
            ivSelected.setSelected(false);
        }
    }
}
