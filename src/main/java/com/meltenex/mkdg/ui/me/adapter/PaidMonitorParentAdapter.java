/*
 * Binds each parent row with photo, parent and student names and a live status, and tracks which
 * rows the user has ticked by storing their ids in one set shared by every row. Tapping a row
 * toggles its id, tells the registered listener and redraws the whole list so each selection icon
 * is set again from the set. The hosting screen can read the selection as a list, replace it or
 * empty it.
 */
package com.meltenex.mkdg.ui.me.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.me.PaidMonitorParentBean;
import com.meltenex.mkdg.ui.me.adapter.listener.PaidMonitorParentListener;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;
import com.meltenex.mkdg.widght.round.ShapedImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PaidMonitorParentAdapter extends BaseQuickAdapter<PaidMonitorParentBean, BaseViewHolder> {
    //记录已经存在选择的
    private Set<String> mSet = new HashSet<>();
    /**
     * Optional; when null, taps still toggle selection but no one is told.
     */
    private PaidMonitorParentListener mPaidMonitorParentListener;

    public PaidMonitorParentAdapter(int layoutResId, List<PaidMonitorParentBean> data) {
        super(layoutResId, data);
    }

    public void setPaidMonitorParentListener(PaidMonitorParentListener paidMonitorParentListener) {
        mPaidMonitorParentListener = paidMonitorParentListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, PaidMonitorParentBean item) {
        ShapedImageView mImgIcon = holder.getView(R.id.paid_monitor_parent_item_icon);
        ImageView mImgSelect = holder.getView(R.id.paid_monitor_parent_item_select);
        TextView mTvStatus = holder.getView(R.id.paid_monitor_parent_item_status);
        LinearLayout mLlItem = holder.getView(R.id.ll_paid_monitor_parent_item);
        GlideUtil.showImgImageViewNotNull(mContext, item.getPhoto(), mImgIcon, R.mipmap.ic_me_default);
        holder.setText(R.id.paid_monitor_parent_item_parent_name, "家长姓名:  " + item.getNick_name());
        holder.setText(R.id.paid_monitor_parent_item_stu_name, "学生姓名:  " + item.getBaby_name());
        mTvStatus.setText(item.getLive_status_name());
        // Only status "2" is drawn green; any other value, null included, is drawn red.
        if ("2".equals(item.getLive_status())) {
            mTvStatus.setTextColor(Color.parseColor("#09CB4F"));
        } else {
            mTvStatus.setTextColor(Color.parseColor("#ff0000"));
        }
        //设置状态
        if (mSet.contains(item.getId())) {
            // Both branches set the state because holders are recycled, so a reused view would
            // otherwise keep the previous row's tick.
            mImgSelect.setSelected(true);
        } else {
            mImgSelect.setSelected(false);
        }
        mLlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSet.contains(item.getId())) {
                    mSet.remove(item.getId());
                } else {
                    mSet.add(item.getId());
                }
                if (mPaidMonitorParentListener != null) {
                    mPaidMonitorParentListener.changeItem();
                }
                // Redraws every row, since convert reads selection only from the set.
                notifyDataSetChanged();
            }
        });

    }


    /**
     * 拿到选中的列表
     */
    public ArrayList<String> getSelectSet() {
        // Returns a fresh copy in hash order, so changing it leaves the selection alone and its
        // order need not follow the list.
        return new ArrayList<>(mSet);
    }

    /**
     * 输入选中的
     */
    public void refreshSet(List<String> list) {
        // Clearing first makes this a replacement rather than a merge; ids that match no row are
        // kept but never shown.
        mSet.clear();
        mSet.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 清空选中的列表
     */
    public void clearSet() {
        // Unlike refreshSet this does not redraw, so ticks stay visible until rows are next bound.
        mSet.clear();
    }
}
