/*
 * Lists chosen people in a dialog with avatar, name and a remove button. The remove button is
 * hidden for people marked default, and taps on it reach the owner as child clicks, identified by
 * position.
 */
package com.meltenex.mkdg.ui.work.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.work.ApproverBean;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;
import com.meltenex.mkdg.widght.dd.DDHeadNameView;
import com.meltenex.mkdg.widght.round.RoundTextView;

import java.util.List;

/**
 * 员工选择
 */
public class StaffSelectDialogAdapter extends BaseQuickAdapter<ApproverBean, BaseViewHolder> {

    public StaffSelectDialogAdapter(int layoutResId, @Nullable List<ApproverBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApproverBean item) {
        DDHeadNameView dhnv=helper.getView(R.id.dhnv_staff_select_dialog_item_icon);
        dhnv.setNameOrImg(item.getNickname(),item.getPhoto());
        helper.setText(R.id.tv_staff_select_dialog_item_name,item.getNickname());
        RoundTextView rtvRemove=helper.getView(R.id.rtv_tv_staff_select_remove);
        // Only is_default equal to "1" hides removal; any other value, including null, keeps the
        // button visible.
        if(StringUtils.equals("1",item.getIs_default())){
            rtvRemove.setVisibility(View.GONE);
        }else {
            rtvRemove.setVisibility(View.VISIBLE);
        }
        // Registered on every row, but a hidden (GONE) button cannot be tapped, so default people
        // cannot be removed from here.
        helper.addOnClickListener(R.id.rtv_tv_staff_select_remove);
    }
}
