/*
 * An adapter over a list of strings, built from a layout resource id, whose convert method leaves
 * every row's views as the layout inflated them.
 */
package com.meltenex.mkdg.ui.demo.adapter;

import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

public class NestWebRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NestWebRvAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
