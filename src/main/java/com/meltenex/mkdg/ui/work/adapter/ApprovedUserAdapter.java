/*
 * Fills one person cell in the waiting and CC grids with avatar, nickname and a read label.
 */
package com.meltenex.mkdg.ui.work.adapter;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.work.ApproverBean;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;
import com.meltenex.mkdg.widght.dd.DDHeadNameView;

import java.util.List;

public class ApprovedUserAdapter extends BaseQuickAdapter<ApproverBean, BaseViewHolder> {

    public ApprovedUserAdapter(int layoutResId, List<ApproverBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApproverBean item) {
        DDHeadNameView dhnv_approved_user_item_icon = helper.getView(R.id.dhnv_approved_user_item_icon);
        dhnv_approved_user_item_icon.setNameOrImg(item.getNickname(),item.getPhoto());
        helper.setText(R.id.approved_user_item_name,item.getNickname());
        /*2已读*/
        if(StringUtils.equals("2",item.getIs_unread())){
            helper.setText(R.id.approved_user_item_subname,"已读");
        }else{
            helper.setText(R.id.approved_user_item_subname,"");
        }
    }


}
