/*
 * A plain RecyclerView adapter that shows at most three cells for a list of people, in an editable
 * or a read-only mode fixed when it is built. getItemCount and getItemViewType together lay out
 * the slots. In edit mode that is up to two people plus an add button, or a view-all cell, the
 * last person and the add button. In read-only mode it is up to three people, or a view-all cell
 * and the last two people. onBindViewHolder maps each slot back to a list index using the same
 * size rules, so these three methods must change together. The ApproverListener is called without
 * a null check and must be supplied.
 */
package com.meltenex.mkdg.ui.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.work.ApproverBean;
import com.meltenex.mkdg.ui.work.adapter.listener.ApproverListener;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.dd.DDHeadNameView;

import java.util.List;

public class ApproverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept by reference, and its size is read again on every count, type and
     * bind call. Changes the owner makes show up after the adapter is notified.
     */
    List<ApproverBean> mList;//需要传数据进来
    private LayoutInflater mInflater;//布局装载器对象
    private Context mContext;
    private boolean mIsEdit=false;
    private ApproverListener mApproverListener;


    public ApproverAdapter(List<ApproverBean> list, Context context, boolean isEdit, ApproverListener approverListener) {
        mList = list;
        mContext = context;
        mIsEdit=isEdit;
        mApproverListener=approverListener;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemViewType(int position) {
        if(mIsEdit){//编辑模式
            if (mList.size()==0) {
                return 0;//添加按钮
            } else if(mList.size()<=2){//2个及如下
                if(position<mList.size()){
                    return 1;//编辑的姓名、头像显示
                }else{
                    return 0;//添加按钮
                }
            } else if(position==2){//2个以上
                return 0;//添加按钮
            } else {
                return 1;//编辑的姓名、头像显示
            }
        }else{
            return 2;//不允许编辑模式
        }
    }

    @Override
    public int getItemCount() {
        if(mIsEdit){//编辑模式
            if(mList.size()<=2){//2个及如下
                return mList.size()+1;//人数+添加按钮
            }else{
                return 3;//查看全部+最后一个人+添加按钮
            }
        }else{
            if(mList.size()<=3){//3个及如下
                return mList.size();
            }else{
                return 3;//3个人头像(查看全部头像）
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 0) {//添加按钮
            view = mInflater.inflate(R.layout.approver_item_add, parent, false);
            return new ApproverAddViewHolder(view);
        } else if (viewType == 1) {
            view = mInflater.inflate(R.layout.approver_item, parent, false);
            return new ApproverViewHolder(view);
        } else {
            view = mInflater.inflate(R.layout.approver_item_no_edit, parent, false);
            return new ApproverNoEditViewHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        //根据position（位置下标）获取数据对象
        //把数据展示在控件上
        if (holder instanceof ApproverViewHolder) {
            ApproverViewHolder provinceViewHolder = (ApproverViewHolder) holder;
            // This placeholder is always replaced below, because type 1 is only produced for
            // positions under the list size.
            provinceViewHolder.tvName.setText("name"+mList.size());
            if(position<mList.size()){//小于个数的渲染
                if(mList.size()<=2){
                    ApproverBean mBean = mList.get(position);//当position小于mlist的大小时，才装载mlist
                    provinceViewHolder.tvName.setText(mBean.getNickname());
                    provinceViewHolder.ivIcon.setNameOrImg(mBean.getNickname(),mBean.getPhoto());
                    // An is_default value of "1" hides the delete icon, so that person cannot be
                    // removed from this cell.
                    if(StringUtils.equals("1",mBean.getIs_default())){
                        provinceViewHolder.ivDel.setVisibility(View.GONE);
                    }else{
                        provinceViewHolder.ivDel.setVisibility(View.VISIBLE);
                    }
                }else{
                    // With more than two people, position 0 becomes the view-all cell with a group
                    // icon and no delete icon. Position 1 shows the last person; for example, with
                    // 5 people it shows index 4.
                    if(position==0){
                        provinceViewHolder.ivDel.setVisibility(View.GONE);
                        provinceViewHolder.tvName.setText("查看全部");
                        provinceViewHolder.ivIcon.setNameImgRes(R.mipmap.ic_work_group);
                    }else{
                        ApproverBean mBean = mList.get(mList.size()-1);//显示最后一个
                        provinceViewHolder.tvName.setText(mBean.getNickname());
                        provinceViewHolder.ivIcon.setNameOrImg(mBean.getNickname(),mBean.getPhoto());
                        if(StringUtils.equals("1",mBean.getIs_default())){
                            provinceViewHolder.ivDel.setVisibility(View.GONE);
                        }else{
                            provinceViewHolder.ivDel.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // The bound position is captured here. For two or fewer people it is the list
                // index itself. For larger lists the only deletable cell shows the last person, so
                // it reports size minus 1.
                provinceViewHolder.ivDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mList.size()<=2){
                            mApproverListener.delItem(position);
                        }else{
                            mApproverListener.delItem(mList.size()-1);
                        }

                    }
                });
                // A click on the whole cell only matters on the view-all cell, and only while the
                // list has more than two people.
                provinceViewHolder.lLAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mList.size()>2){
                            if(position==0){
                                mApproverListener.clickAll();
                            }
                        }

                    }
                });
            }
        } else if (holder instanceof ApproverAddViewHolder) {
            ApproverAddViewHolder cityViewHolder = (ApproverAddViewHolder) holder;
            // The add button just forwards the click; the owner decides how to add a person.
            cityViewHolder.ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mApproverListener.addItem();
                }
            });
        }else if(holder instanceof  ApproverNoEditViewHolder){
            ApproverNoEditViewHolder approverNoEditViewHolder = (ApproverNoEditViewHolder) holder;
            //是否显示加号
            if(mList.size()<=3){//3个及以下
                if(position==mList.size()-1){//item的最后一个隐藏加号
                    approverNoEditViewHolder.ivAdd.setVisibility(View.GONE);
                }else{
                    approverNoEditViewHolder.ivAdd.setVisibility(View.VISIBLE);
                }
            }else if(position==2){//大于3个
                approverNoEditViewHolder.ivAdd.setVisibility(View.GONE);
            }else{
                approverNoEditViewHolder.ivAdd.setVisibility(View.VISIBLE);
            }
            if(position<mList.size()){
                if(mList.size()<=3){//3及以下直接单个显示
                    ApproverBean mBean = mList.get(position);//当position小于mlist的大小时，才装载mlist
                    approverNoEditViewHolder.tvName.setText(mBean.getNickname());
                    approverNoEditViewHolder.ivIcon.setNameOrImg(mBean.getNickname(),mBean.getPhoto());
                }else{//4及以上显示查看全部的
                    if(position==0){
                        approverNoEditViewHolder.tvName.setText("查看全部");
                        approverNoEditViewHolder.ivIcon.setNameImgRes(R.mipmap.ic_work_group);
                    }else{
                        // For lists over three, positions 1 and 2 map to the last two people
                        // through size minus (3 minus position). For example, with 5 people they
                        // show indexes 3 and 4.
                        ApproverBean mBean = mList.get(mList.size()-(3-position));//显示最后两个
                        approverNoEditViewHolder.tvName.setText(mBean.getNickname());
                        approverNoEditViewHolder.ivIcon.setNameOrImg(mBean.getNickname(),mBean.getPhoto());
                    }
                }
                // As in edit mode, only the view-all cell reacts, and only when there are more
                // than three people.
                approverNoEditViewHolder.lLAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mList.size()>3) {//如果大于3个
                            if (position == 0) {
                                mApproverListener.clickAll();
                            }
                        }

                    }
                });
            }
        }
    }


    //自定义添加控制
    class ApproverAddViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivAdd;

        //0
        public ApproverAddViewHolder(View view) {
            super(view);
            ivAdd = (ImageView) view.findViewById(R.id.iv_approver_item_add);
        }
    }

    /**
     * Holds the views for a person or view-all cell in edit mode. lLAll is the whole-cell click
     * target, and ivDel is the delete icon.
     */
    class ApproverViewHolder extends RecyclerView.ViewHolder {
        private DDHeadNameView ivIcon;
        private LinearLayout lLAll;
        private ImageView ivDel;
        private ImageView ivAdd;
        private TextView tvName;

        public ApproverViewHolder(View view) {
            super(view);
            ivIcon = (DDHeadNameView) view.findViewById(R.id.dhnv_approver_item_icon);
            lLAll = (LinearLayout) view.findViewById(R.id.ll_approver_item_all);
            ivDel = (ImageView) view.findViewById(R.id.approver_item_del);
            ivAdd = (ImageView) view.findViewById(R.id.approver_item_add);
            tvName = (TextView) view.findViewById(R.id.approver_item_name);
        }
    }

    //自定义不可编辑控制
    class ApproverNoEditViewHolder extends RecyclerView.ViewHolder {

        private DDHeadNameView ivIcon;
        private ImageView ivAdd;
        private TextView tvName;
        private LinearLayout lLAll;

        //2
        public ApproverNoEditViewHolder(View view) {
            super(view);
            // These ids belong to the read-only layout. Its ivAdd is the plus icon that joins
            // neighbouring cells.
            ivIcon = (DDHeadNameView) view.findViewById(R.id.dhnv_approver_item_no_editicon);
            ivAdd = (ImageView) view.findViewById(R.id.approver_item_no_editadd);
            tvName = (TextView) view.findViewById(R.id.approver_item_no_editname);
            lLAll = (LinearLayout) view.findViewById(R.id.ll_approver_item_no_edit_all);

        }
    }

}
