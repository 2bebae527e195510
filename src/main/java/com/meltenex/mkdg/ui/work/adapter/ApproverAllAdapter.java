/*
 * Shows a list of selected people (avatar and name) in a RecyclerView and, in edit mode, one extra
 * trailing cell for adding someone. getItemCount and getItemViewType decide together whether that
 * add cell exists: it appears only while editing and while the list is shorter than the maximum.
 * View type 0 inflates the add cell and any other type inflates a person row. Taps on the add cell
 * and on a row's delete icon go to the optional ApproverAllListener. setEdit and setMaxNum only
 * store values, so the owner must call a notify method before rows reflect them.
 */
package com.meltenex.mkdg.ui.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.work.ApproverBean;
import com.meltenex.mkdg.ui.work.adapter.listener.ApproverAllListener;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.dd.DDHeadNameView;

import java.util.List;

/**
 * 所有可选人员
 */
public class ApproverAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied; the size is read on every count, type and bind call, so the
     * owner's edits show once a notify method is called.
     */
    private List<ApproverBean> mList;
    private ApproverAllListener mApproverAllListener;
    //最大只能添加的数量
    private int mMaxNum = 20;
    /**
     * When true, an add cell can be appended and people whose is_default is not "1" show a delete
     * icon.
     */
    private boolean mIsEdit = false;

    public ApproverAllAdapter(List<ApproverBean> list, Context context) {
        this.mList = list;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setApproverAllListener(ApproverAllListener approverAllListener){
        mApproverAllListener = approverAllListener;
    }

    /**
     * Changes both the item count and the view types, so a notify call must follow or
     * RecyclerView's cached count will disagree with getItemCount.
     */
    public void setEdit(boolean edit) {
        this.mIsEdit = edit;
    }

    public void setMaxNum(int mMaxNum) {
        this.mMaxNum = mMaxNum;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the slot after the last person in edit mode under the limit gets type 0, so that is
        // the only place the add layout is used.
        if (viewType == 0) {
            View view = mInflater.inflate(R.layout.approver_all_add_item, parent, false);
            return new ApproverAllAddViewHolder(view);
        }
        View view = mInflater.inflate(R.layout.approver_all_item, parent, false);
        return new ApproverAllViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ApproverAllAddViewHolder) {
            ((ApproverAllAddViewHolder) holder).ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional; without one, taps are ignored.
                    if (mApproverAllListener != null) {
                        mApproverAllListener.addItem();
                    }
                }
            });
        } else if (holder instanceof ApproverAllViewHolder) {
            ApproverAllViewHolder viewHolder = (ApproverAllViewHolder) holder;
            // Guards against a position past the end of the list; such a holder is left unbound.
            if (position < mList.size()) {
                ApproverBean bean = mList.get(position);
                viewHolder.ivIcon.setNameOrImg(bean.getNickname(), bean.getPhoto());
                viewHolder.tvName.setText(bean.getNickname());
                //是否可编辑
                if (mIsEdit) {
                    //如果人员增加没有超过最大数量
                    if (mList.size() < mMaxNum) {
                        // Under the limit, an add cell follows the last person, so every person
                        // row keeps its plus icon visible.
                        viewHolder.ivAdd.setVisibility(View.VISIBLE);
                    } else {
                        //如果最后一个,加号就隐藏
                        if (position==mList.size()-1){
                            // At the limit there is no add cell, so the last row hides its plus;
                            // e.g. max 20 with 20 people gives rows 0–19, and only row 19 hides
                            // it.
                            viewHolder.ivAdd.setVisibility(View.GONE);
                        } else {
                            viewHolder.ivAdd.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    //如果最后一个,加号就隐藏
                    if (position==mList.size()-1){
                        // Outside edit mode there is never an add cell, so only the last row hides
                        // its plus.
                        viewHolder.ivAdd.setVisibility(View.GONE);
                    } else {
                        viewHolder.ivAdd.setVisibility(View.VISIBLE);
                    }

                }
                //如果可编辑
                if (mIsEdit) {
                    //默认的人不能删除
                    if (StringUtils.equals("1", bean.getIs_default())) {
                        // Default people cannot be removed, so their delete icon is hidden.
                        viewHolder.ivDel.setVisibility(View.GONE);
                    } else {
                        viewHolder.ivDel.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Outside edit mode, deletion is never offered.
                    viewHolder.ivDel.setVisibility(View.GONE);
                }
                // The click reports the position passed to this bind, so after a removal the rows
                // must be rebound for later indexes to match the list again.
                viewHolder.ivDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mApproverAllListener != null) {
                            mApproverAllListener.delItem(position);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        //如果是可编辑,而且人员没有超出最大数量
        if (mIsEdit && mList.size() < mMaxNum) {
            if (position < mList.size()) {
                return 1;
            } else {
                return 0;
            }
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        //可编辑
        if (mIsEdit) {
            // Example: 5 people, max 20, editing → 6 items; 20 people → 20 items with no add cell.
            if (mList.size() < mMaxNum) {
                return mList.size() + 1;
            } else {
                return mList.size();
            }
        }
        return mList.size();
    }

    /**
     * Caches the avatar, delete, name and plus views of a person row.
     */
    class ApproverAllViewHolder extends RecyclerView.ViewHolder {
        private DDHeadNameView ivIcon;
        private ImageView ivDel;
        private TextView tvName;
        private ImageView ivAdd;

        public ApproverAllViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.dhnv_approver_all_item_icon);
            ivDel = itemView.findViewById(R.id.approver_all_item_del);
            tvName = itemView.findViewById(R.id.approver_all_item_name);
            ivAdd = itemView.findViewById(R.id.approver_all_item_add);
        }
    }


    /**
     * Caches the single add icon of the trailing add cell.
     */
    class ApproverAllAddViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivAdd;

        public ApproverAllAddViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAdd = itemView.findViewById(R.id.iv_approver_all_add_item_add);
        }
    }
}
