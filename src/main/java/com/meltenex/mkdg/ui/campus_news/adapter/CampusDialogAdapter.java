/*
 * Adapter for the category picker list that shows each category's title and marks as selected the
 * row whose id equals the id given to the constructor.
 */
package com.meltenex.mkdg.ui.campus_news.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.ui.campus_news.Category_listBean;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

public class CampusDialogAdapter extends BaseQuickAdapter<Category_listBean, BaseViewHolder> {

    /**
     * There is no setter, so the highlighted row can only change by building a new adapter.
     */
    private String mSelectClassId = "";

    public CampusDialogAdapter(int layoutResId, @Nullable List<Category_listBean> data,String selectClassId) {
        super(layoutResId, data);
        mSelectClassId = selectClassId;
    }

    @Override
    protected void convert(BaseViewHolder helper, Category_listBean item) {
        TextView nameView = helper.getView(R.id.school_class_dialog_item_name);
        // equals is called on item.getId(), so a category with a null id throws, while a null
        // selectClassId only leaves every row unselected.
        if (item.getId().equals(mSelectClassId)) {
            nameView.setSelected(true);
        } else {
            nameView.setSelected(false);
        }
        nameView.setText(item.getTitle());
    }

}
