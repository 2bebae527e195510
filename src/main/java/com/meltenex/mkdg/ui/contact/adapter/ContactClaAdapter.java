/*
 * Lists school classes in one of two modes, chosen by the type string. In "single" mode the check
 * icon is hidden and a tap reports the class through ContactClaSingListener. In any other mode a
 * tap toggles the class id in a selection set and redraws the list, and getSelectList returns that
 * set. The set is seeded from the ids passed to the constructor, so earlier choices show as
 * checked.
 */
package com.meltenex.mkdg.ui.contact.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.plan.SchoolClassBean;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContactClaAdapter extends BaseQuickAdapter<SchoolClassBean, BaseViewHolder> {
    /**
     * Ids of the selected classes; because this is a set, duplicate ids in the initial list
     * collapse to one entry.
     */
    private Set<String> mSet = new HashSet<>();
    /**
     * Overwritten by the constructor; only the exact string "single" turns on single mode, and any
     * other value, including null, means multi-select.
     */
    private String mType = "single";
    private ContactClaSingListener mContactClaSingListener;

    public ContactClaAdapter(int layoutResId, @Nullable List<SchoolClassBean> data,List<String> selectList,String type) {
        super(layoutResId, data);
        mType = type;
        // selectList must not be null, since HashSet.addAll throws on a null collection.
        mSet.addAll(selectList);
    }

    public void setContactClaSingListener(ContactClaSingListener contactClaSingListener) {
        mContactClaSingListener = contactClaSingListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolClassBean item) {
        helper.setText(R.id.contact_cla_item_name,item.getClass_name());
        ImageView ivSelect = helper.getView(R.id.contact_cla_item_icon);
        LinearLayout ll = helper.getView(R.id.ll_contact_cla_item);

        if ("single".equals(mType)) {
            ivSelect.setVisibility(View.GONE);
        } else {
            ivSelect.setVisibility(View.VISIBLE);
            // Selected state is set in both branches because row views are recycled, and a reused
            // row would otherwise keep the previous class's tick.
            if (mSet.contains(item.getId())){
                ivSelect.setSelected(true);
            }else {
                ivSelect.setSelected(false);
            }
        }

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("single".equals(mType)) {
                    if (mContactClaSingListener != null) {
                        mContactClaSingListener.selectSingleListener(item);
                    }
                } else {
                    // Toggle rule: with the set {"3"}, tapping class "3" leaves {} and tapping
                    // class "5" gives {"3","5"}.
                    if (mSet.contains(item.getId())){
                        mSet.remove(item.getId());
                    }else {
                        mSet.add(item.getId());
                    }
                    // Redraws every row so that each visible icon matches the set after the
                    // toggle.
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Returns a new list, so callers can change it without touching the adapter's selection; its
     * order follows the HashSet, not the order of the rows.
     */
    public ArrayList<String> getSelectList() {
        return new ArrayList<>(mSet);
    }
}
