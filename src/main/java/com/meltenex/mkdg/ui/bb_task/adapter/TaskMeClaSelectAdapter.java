/*
 * Shows a list of classes with multi-select. Tapping a row toggles its class id in a set and
 * redraws the list, so rows whose id is in the set show their text view as selected. The set
 * starts from the ids passed to the constructor, and getSelectList returns its current content.
 */
package com.meltenex.mkdg.ui.bb_task.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.plan.SchoolClassBean;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TaskMeClaSelectAdapter extends BaseQuickAdapter<SchoolClassBean, BaseViewHolder> {
    /**
     * Holds the selected class ids; being a set, duplicate ids in the initial list collapse to one
     * entry.
     */
    private Set<String> mSet = new HashSet<>();

    public TaskMeClaSelectAdapter(int layoutResId, List<SchoolClassBean> data, List<String> select) {
        super(layoutResId, data);


        // select must be non-null, because addAll throws on a null collection.
        mSet.addAll(select);

    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolClassBean item) {

        LinearLayout linearLayout = helper.getView(R.id.ll_me_cla_select_item);

        TextView textView = helper.getView(R.id.me_cla_select_item_name);
        textView.setText(item.getClass_name());

        if (mSet.contains(item.getId())) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSet.contains(item.getId())) {
                    mSet.remove(item.getId());
                } else {
                    mSet.add(item.getId());
                }
                // The whole list is redrawn rather than one item, which refreshes the tapped row's
                // selected state.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns a new list, so callers can change it without touching the selection; its order
     * follows the hash set, not the display order.
     */
    public ArrayList<String> getSelectList() {
        return new ArrayList<>(mSet);
    }


}
