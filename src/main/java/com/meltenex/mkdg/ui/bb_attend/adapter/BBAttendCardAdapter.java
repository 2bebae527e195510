/*
 * Shows each attendance card record as one list row: the card time, an optional picture, and a top
 * and a bottom line view whose visibility depends on where the row sits in the list. Rows are
 * recycled, so every branch sets visibility explicitly in both directions rather than only hiding.
 */
package com.meltenex.mkdg.ui.bb_attend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.bb_attend.BBAttendRecordBean;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

public class BBAttendCardAdapter extends BaseQuickAdapter<BBAttendRecordBean, BaseViewHolder> {


    public BBAttendCardAdapter(int layoutResId, List<BBAttendRecordBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, BBAttendRecordBean item) {
        ImageView imageView = helper.getView(R.id.bb_attend_card_item_image_url);
        helper.setText(R.id.bb_attend_card_item_card_time, item.getCard_time());
        TextView topLineTv = helper.getView(R.id.bb_attend_card_item_top_line);
        TextView botLineTv = helper.getView(R.id.bb_attend_card_item_bot_line);
        if (StringUtils.isNotBlank(item.getImage_url())) {
            imageView.setVisibility(View.VISIBLE);
            GlideUtil.showImgImageViewNotNull(mContext,item.getImage_url(),imageView,R.mipmap.ic_v_default);
        } else {
            // INVISIBLE keeps the image's layout space, so rows with and without a picture keep
            // the same shape, and resetting it here stops a recycled row from showing a stale
            // picture.
            imageView.setVisibility(View.INVISIBLE);
        }

        // For three records, row 0 hides its top line, row 2 hides its bottom line, and row 1
        // shows both; a single record hides both.
        if (helper.getAdapterPosition() == 0) {
            topLineTv.setVisibility(View.INVISIBLE);
        } else {
            topLineTv.setVisibility(View.VISIBLE);
        }

        // The last index comes from the adapter's current data size, so appending records changes
        // which row hides its bottom line only after that row is bound again.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            botLineTv.setVisibility(View.INVISIBLE);
        } else {
            botLineTv.setVisibility(View.VISIBLE);
        }
    }


}
