/*
 * Lists week entries by name and marks as selected the one whose week date equals the stored
 * selection string. Both setData and setSelectStr replace that string and redraw every row.
 */
package com.meltenex.mkdg.ui.bb_diet.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.bb_diet.BiDietBean;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

public class DateWeekAdapter extends BaseQuickAdapter<BiDietBean, BaseViewHolder> {

    private String mSelectStr = "";

    public DateWeekAdapter(int layoutResId, @Nullable List<BiDietBean> data, String selectStr) {
        super(layoutResId, data);
        mSelectStr = selectStr;
    }


    public void setData(String selectStr) {
        mSelectStr = selectStr;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BiDietBean item) {
        TextView mTextView = helper.getView(R.id.tv_bb_diet_week_item);
        mTextView.setText(item.getWeek_name());
        // Selection is exact string equality with getWeek_date. Every other row is deselected
        // explicitly, so a recycled view never keeps a selected state from its previous item.
        if (mSelectStr.equals(item.getWeek_date())) {
            mTextView.setSelected(true);
        } else {
            mTextView.setSelected(false);
        }
    }

    public void setSelectStr(String selectStr) {
        this.mSelectStr = selectStr;
        notifyDataSetChanged();
    }
}
