/*
 * Fills one recipe row with its name and material text, and hides the material view when that text
 * is empty.
 */
package com.meltenex.mkdg.ui.bb_diet.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.bb_diet.BBRecipesContentBean;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

public class BBRecipesContentAdapter extends BaseQuickAdapter<BBRecipesContentBean, BaseViewHolder> {
    public BBRecipesContentAdapter(int layoutResId, @Nullable List<BBRecipesContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BBRecipesContentBean item) {
        helper.setText(R.id.bb_recipes_content_item_name, item.getName());
        helper.setText(R.id.bb_recipes_content_item_material, item.getMaterial());
        // TextUtils.isEmpty is true for both null and "", so either one collapses the view with
        // GONE; the else branch sets VISIBLE again because a recycled row may have been hidden by
        // an earlier item.
        if (TextUtils.isEmpty(item.getMaterial())) {
            helper.getView(R.id.bb_recipes_content_item_material).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.bb_recipes_content_item_material).setVisibility(View.VISIBLE);
        }
    }
}
