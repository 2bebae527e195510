/*
 * A single-choice list of paid monitoring packages showing the month label and price. The chosen
 * item's id is kept in mSet, which a row tap reduces to that one id, and convert marks the name
 * view selected when its id is in the set. Tapping a row that is not chosen replaces the choice
 * and tells the listener; every tap refreshes all rows. clearSet removes the choice.
 */
package com.meltenex.mkdg.ui.me.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.me.PaidMonitorPackageBean;
import com.meltenex.mkdg.ui.me.adapter.listener.PaidMonitorPackageListener;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PaidMonitorPackageAdapter extends BaseQuickAdapter<PaidMonitorPackageBean, BaseViewHolder> {

    /**
     * Ids are compared with equals, so items sharing an id show as selected together.
     */
    private Set<String> mSet = new HashSet<>();
    private PaidMonitorPackageListener mPaidMonitorPackageListener;

    public PaidMonitorPackageAdapter(int layoutResId, List<PaidMonitorPackageBean> data) {
        super(layoutResId, data);
    }

    public void setPaidMonitorPackageListener(PaidMonitorPackageListener paidMonitorPackageListener) {
        this.mPaidMonitorPackageListener = paidMonitorPackageListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PaidMonitorPackageBean item) {
        TextView textView = helper.getView(R.id.paid_monitor_pay_package_item_name);
        LinearLayout ll = helper.getView(R.id.ll_paid_monitor_pay_package_item);
        textView.setText(item.getMonth());
        helper.setText(R.id.paid_monitor_pay_package_item_price, item.getPrice());
        if (mSet.contains(item.getId())) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row that is already chosen does not call the listener again but
                // still refreshes the list.
                if (!mSet.contains(item.getId())) {
                    mSet.clear();
                    mSet.add(item.getId());
                    if (mPaidMonitorPackageListener != null) {
                        mPaidMonitorPackageListener.selectItme(item);
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Clears the choice and redraws the rows without calling the listener.
     */
    public void clearSet() {
        mSet.clear();
        notifyDataSetChanged();
    }
}
