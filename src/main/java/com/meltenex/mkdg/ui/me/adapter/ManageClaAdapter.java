/*
 * Binds each class row with its name and a count line built from the not-activated and activated
 * totals; for example, 3 and 12 give 未激活3人,已激活12人.
 */
package com.meltenex.mkdg.ui.me.adapter;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.me.ManageClaBean;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

public class ManageClaAdapter extends BaseQuickAdapter<ManageClaBean, BaseViewHolder> {

    public ManageClaAdapter(int layoutResId, List<ManageClaBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ManageClaBean manageClaBean) {
        baseViewHolder.setText(R.id.manage_cla_item_name, manageClaBean.getClass_name());
        baseViewHolder.setText(R.id.manage_cla_item_count, "未激活" + manageClaBean.getNot_activate_count() + "人,已激活" + manageClaBean.getActivate_count() + "人");
    }
}
