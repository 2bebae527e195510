/*
 * Binds each monitor channel bean to one list row. The channel name goes into a text view, and the
 * status icon is drawn selected only when the status string equals "1"; any other value, including
 * null, leaves it unselected.
 */
package com.meltenex.mkdg.ui.bb_video.adapter;

import android.widget.ImageView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.monitor.BBMonitorListBean;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

public class BBVideoAdapter extends BaseQuickAdapter<BBMonitorListBean, BaseViewHolder> {

    public BBVideoAdapter(int layoutResId, List<BBMonitorListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BBMonitorListBean item) {

        helper.setText(R.id.tv_bb_video_item_name, item.getChannel_name());
        ImageView ivState = helper.getView(R.id.iv_bb_video_item_status);
        ivState.setSelected("1".equals(item.getStatus()));
    }
}
