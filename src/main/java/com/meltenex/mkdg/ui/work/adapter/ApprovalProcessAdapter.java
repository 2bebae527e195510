/*
 * Renders each step of an approval process as a row with title, subtitle, connector lines and a
 * nested horizontal list of people built by ApproverAdapter. Delete, view-all and add events from
 * the nested list are passed on to the ApprovalListener together with the outer row's position, so
 * the listener knows which step an event belongs to. Events are dropped while no listener is set.
 */
package com.meltenex.mkdg.ui.work.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.work.ApprovalProcessBean;
import com.meltenex.mkdg.ui.work.adapter.listener.ApprovalListener;
import com.meltenex.mkdg.ui.work.adapter.listener.ApproverListener;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

public class ApprovalProcessAdapter extends BaseQuickAdapter<ApprovalProcessBean,BaseViewHolder> {

    public void setApprovalListener(ApprovalListener approvalListener) {
        mApprovalListener = approvalListener;
    }

    private ApprovalListener mApprovalListener;

    public ApprovalProcessAdapter(int layoutResId, List<ApprovalProcessBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ApprovalProcessBean item) {
        TextView approval_process_item_top_line = helper.getView(R.id.approval_process_item_top_line);
        TextView approval_process_item_bot_line = helper.getView(R.id.approval_process_item_bot_line);
        helper.setText(R.id.approval_process_item_title,item.getTitle());
        // When approval_or_make is "1", the subtitle is the size of the item's list plus the CC
        // label; for example, three entries give "3个抄送人". The list must be non-null on this path.
        if("1".equals(item.getApproval_or_make())){
            //抄送=几个抄送人
            helper.setText(R.id.approval_process_item_subtitle,item.getList().size()+"个抄送人");
        }else{
            helper.setText(R.id.approval_process_item_subtitle,item.getSubTitle());
        }

        RecyclerView recyclerView = helper.getView(R.id.approval_process_item_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        // The top connector is hidden on the first row and the bottom one on the last, so lines
        // only join neighbouring steps. INVISIBLE keeps the space. A list with one row hides both.
        if(helper.getAdapterPosition()==0){//第一个item
            approval_process_item_top_line.setVisibility(View.INVISIBLE);
        }else{
            approval_process_item_top_line.setVisibility(View.VISIBLE);
        }

        if(helper.getAdapterPosition() == mData.size()-1){
            approval_process_item_bot_line.setVisibility(View.INVISIBLE);
        }else{
            approval_process_item_bot_line.setVisibility(View.VISIBLE);
        }

        // A fresh ApproverAdapter is built on every bind, using the item's own list and edit flag.
        // The callbacks read getAdapterPosition when clicked, not when bound, so they report the
        // row's position at that moment.
        recyclerView.setAdapter(new ApproverAdapter(item.getList(), mContext, item.isEdit(), new ApproverListener() {
            @Override
            public void delItem(int position) {
                if(mApprovalListener!=null){
                    // The second argument is the list index that ApproverAdapter reports for the
                    // deleted person, not a cell position.
                    mApprovalListener.delItem(helper.getAdapterPosition(),position);
                }
            }

            @Override
            public void clickAll() {
                if(mApprovalListener!=null){
                    mApprovalListener.clickAll(helper.getAdapterPosition());
                }
            }

            @Override
            public void addItem() {
                if(mApprovalListener!=null){
                    mApprovalListener.addItem(helper.getAdapterPosition());
                }
            }
        }));
    }


}
