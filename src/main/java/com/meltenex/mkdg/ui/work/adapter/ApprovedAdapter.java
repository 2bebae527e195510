/*
 * Shows an approval's timeline as a multi-type list: the initiator, each approver with a result
 * icon, a group still waiting, and a CC group. Each ApprovedBean's item type picks its layout
 * through the mapping registered in the constructor. convert first fills the fields every layout
 * shares, then the fields for that type. The waiting and CC rows each nest a five-column grid
 * driven by ApprovedUserAdapter.
 */
package com.meltenex.mkdg.ui.work.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.work.ApprovedBean;
import com.meltenex.mkdg.bean.result.work.ApproverBean;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.brvah.BaseMultiItemQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;
import com.meltenex.mkdg.widght.dd.DDHeadNameView;

import java.util.List;

public class ApprovedAdapter extends BaseMultiItemQuickAdapter<ApprovedBean, BaseViewHolder> {


    /**
     * The numbers passed to addItemType are the item types that the beans report, so a bean's type
     * value must be one of 0 to 3 to get a layout from this mapping.
     */
    public ApprovedAdapter(List<ApprovedBean> data) {
        super(data);
        //0：发起人   1：审批人  2：待审核人   3：抄送人
        addItemType(0, R.layout.approved_from_user_item);
        addItemType(1, R.layout.approved_item);
        addItemType(2, R.layout.approved_wait_item);
        addItemType(3, R.layout.approved_cc_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovedBean item) {
        ImageView iv_approved_item_bot_line = helper.getView(R.id.iv_approved_item_bot_line);
        //最后一个隐藏底线
        if(helper.getAdapterPosition() == mData.size()-1){
            iv_approved_item_bot_line.setVisibility(View.INVISIBLE);
        }else{
            iv_approved_item_bot_line.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_approved_item_title,item.getTitle());
        helper.setText(R.id.tv_approved_item_subtitle,item.getSubtitle());
        // The type-specific fields are filled here. A type with no case below keeps only the
        // shared title, subtitle and line.
        switch(helper.getItemViewType()){
            case 0 ://发起人
                DDHeadNameView approved_from_user_item_icon  =helper.getView(R.id.dhnv_approved_from_user_item_icon );
                approved_from_user_item_icon.setNameOrImg(item.getNickname(),item.getPhoto());
                TextView tv_approved_item_time  =helper.getView(R.id.tv_approved_item_time );
                tv_approved_item_time.setText(item.getTime());
                break ;
            case 1 ://审批人
                DDHeadNameView dhnv_approved_item_icon = helper.getView(R.id.dhnv_approved_item_icon);
                dhnv_approved_item_icon.setNameOrImg(item.getNickname(),item.getPhoto());
                TextView tv_approver_time = helper.getView(R.id.tv_approved_item_time);
                tv_approver_time.setText(item.getTime());
                // Whether the reason line shows is decided by approval_status being "3". The text
                // is set every time anyway, so a recycled row never shows a stale reason.
                helper.setGone(R.id.tv_approved_item_refuse_content,StringUtils.equals("3",item.getApproval_status()));
                helper.setText(R.id.tv_approved_item_refuse_content,"理由: "+item.getRefuse_content());

                ImageView iv_approved_item_status = helper.getView(R.id.iv_approved_item_status);

                // Status "1" gets the warning icon and "2" the success icon. Every other value,
                // including "3" and null, gets the error icon.
                if("1".equals(item.getApproval_status())){
                    iv_approved_item_status.setImageResource(R.mipmap.ic_work_warn);
                }else if("2".equals(item.getApproval_status())){
                    iv_approved_item_status.setImageResource(R.mipmap.ic_work_success);
                }else{
                    iv_approved_item_status.setImageResource(R.mipmap.ic_work_error);
                }

                break ;
            case 2 ://待审核人
                RecyclerView rv_approved_wait_item = helper.getView(R.id.rv_approved_wait_item);
                // A new five-column grid and adapter are created on each bind, so people wrap to a
                // new line after every fifth avatar.
                rv_approved_wait_item.setLayoutManager(new GridLayoutManager(mContext,5));
                List<ApproverBean> list = item.getBeanList();
                rv_approved_wait_item.setAdapter(new ApprovedUserAdapter(R.layout.approved_user_item, list));
                break ;
            case 3 ://抄送人
                // The CC branch matches the waiting branch and differs only in the RecyclerView id
                // it fills.
                List<ApproverBean> ccList = item.getBeanList();
                RecyclerView rv_approved_cc_item = helper.getView(R.id.rv_approved_cc_item);
                rv_approved_cc_item.setLayoutManager(new GridLayoutManager(mContext,5));
                rv_approved_cc_item.setAdapter(new ApprovedUserAdapter(R.layout.approved_user_item, ccList));
                break ;
        }

    }


}
