/*
 * Shows each school as a list row containing only its name. The row layout id and the initial data
 * list go straight to the base adapter.
 */
package com.meltenex.mkdg.ui.home.adapter;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.home.SchoolBean;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

public class SchoolAdapter extends BaseQuickAdapter<SchoolBean, BaseViewHolder> {

    public SchoolAdapter(int layoutResId, List<SchoolBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolBean item) {
        helper.setText(R.id.school_item_name, item.getSchool_name());
    }
}
