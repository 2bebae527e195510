/*
 * Lists school classes in a dialog and marks the row whose id matches the id given at construction
 * by selecting its TextView. The selector drawable or colour then gives that row its highlighted
 * look.
 */
package com.meltenex.mkdg.ui.plan.adapter;

import android.widget.TextView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.plan.SchoolClassBean;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

public class SchoolClassDialogAdapter extends BaseQuickAdapter<SchoolClassBean, BaseViewHolder> {

    /**
     * This is set only in the constructor, so the highlighted row stays fixed for the life of the
     * adapter.
     */
    private String mSelectClassId = "";

    public SchoolClassDialogAdapter(int layoutResId, List<SchoolClassBean> data, String id) {
        super(layoutResId, data);
        mSelectClassId = id;
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolClassBean item) {
        TextView tv = helper.getView(R.id.school_class_dialog_item_name);
        // Item ids must be non-null. A null selected id simply leaves every row unselected.
        if ((item.getId()).equals(mSelectClassId)) {
            tv.setSelected(true);
        } else {
            tv.setSelected(false);
        }
        tv.setText(item.getClass_name());
    }
}
