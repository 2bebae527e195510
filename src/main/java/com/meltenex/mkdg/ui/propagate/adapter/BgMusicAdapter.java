/*
 * Binds each background-music item to a list row: it shows a one-based running number and the
 * item's name, and registers the play and make buttons for the adapter's child-click callback.
 */
package com.meltenex.mkdg.ui.propagate.adapter;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.propagate.BgMusicBean;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

/**
 * 类描述：背景音乐
 */
public class BgMusicAdapter extends BaseQuickAdapter<BgMusicBean, BaseViewHolder> {

    public BgMusicAdapter(int layoutResId, List<BgMusicBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BgMusicBean bean) {
        // Adapter position is zero-based, so the first row shows "1".
        helper.setText(R.id.bg_music_item_index, (helper.getAdapterPosition() + 1) + "");
        helper.setText(R.id.bg_music_item_name, bean.getName());
        helper.addOnClickListener(R.id.bg_music_item_play).addOnClickListener(R.id.bg_music_item_make);
    }
}
