/*
 * Binds each recipe group to a row with its title and time, plus a nested vertical list whose rows
 * BBRecipesContentAdapter fills from that group's recipes. A divider view with id lines is shown
 * only when the group has at least one recipe.
 */
package com.meltenex.mkdg.ui.bb_diet.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.bb_diet.BBRecipesChildBean;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

public class BBRecipesAdapter extends BaseQuickAdapter<BBRecipesChildBean, BaseViewHolder> {
    public BBRecipesAdapter(int layoutResId, @Nullable List<BBRecipesChildBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BBRecipesChildBean item) {
        helper.setText(R.id.bb_recipes_item_title, item.getTitle());
        helper.setText(R.id.time, item.getTime());
        // A new layout manager and content adapter are set on every bind, so a recycled row shows
        // the recipes of the item now bound, not those of the item it held before.
        RecyclerView mRecyclerView = helper.getView(R.id.rv_bb_recipes_item);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        BBRecipesContentAdapter adapter = new BBRecipesContentAdapter(R.layout.bb_recipes_content_item, item.getRecipes());
        mRecyclerView.setAdapter(adapter);
        if(item.getRecipes().size() == 0){
            helper.getView(R.id.lines).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.lines).setVisibility(View.VISIBLE);
        }
    }
}
