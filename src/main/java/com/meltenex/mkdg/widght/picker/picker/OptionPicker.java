/*
 * Lists nested options in linked columns: column 0 shows the list passed to setData, and each
 * later column shows getSubs() of the item selected in the column before it. mColumnData holds the
 * list behind each wheel, index for index with mPickerViews. When a scroll ends in a column, every
 * column to its right is rebuilt. onConfirm reports the leading columns that have a selection.
 */
package com.meltenex.mkdg.widght.picker.picker;

import android.content.Context;

import com.meltenex.mkdg.widght.picker.dataset.OptionDataSet;
import com.meltenex.mkdg.widght.picker.widget.PickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项选择器, 有 hierarchy 列: 第一列是 setData 的数据, 之后每列是前一列选中项的 getSubs()
 */
public class OptionPicker extends BasePicker {

    public interface OnOptionSelectListener {
        /**
         * 只含有选中项的列: 数据为空时两个数组都是空的
         *
         * @param selectedPosition 每列选中的位置
         * @param selectedOptions  每列选中的数据
         */
        void onOptionSelect(OptionPicker picker, int[] selectedPosition, OptionDataSet[] selectedOptions);
    }

    private final PickerView[] mPickerViews;
    // 每列当前显示的数据
    private final List<List<? extends OptionDataSet>> mColumnData = new ArrayList<>();
    private final OnOptionSelectListener mOnOptionSelectListener;

    private OptionPicker(Builder builder) {
        super(builder.mContext, null);
        mOnOptionSelectListener = builder.mOnOptionSelectListener;
        // A hierarchy of 0 or less still gives one column.
        mPickerViews = new PickerView[Math.max(1, builder.mHierarchy)];
        for (int i = 0; i < mPickerViews.length; i++) {
            final int column = i;
            mPickerViews[i] = createPickerView(i);
            mPickerViews[i].setOnSelectedListener(new PickerView.OnSelectedListener() {
                @Override
                public void onSelected(PickerView pickerView, int position) {
                    refreshColumns(column + 1);
                }
            });
            // Keeps one slot per column so the later set(i, ...) calls stay in range.
            mColumnData.add(null);
        }
    }

    public void setData(List<? extends OptionDataSet> options) {
        mColumnData.set(0, options);
        fillColumn(0);
        refreshColumns(1);
    }

    // 从第 from 列起, 按前一列的选中项重建后面的列
    private void refreshColumns(int from) {
        // Starts at 1 or later because column 0 has no parent, and rebuilds left to right so each
        // column reads its parent's already updated selection. setItems keeps each wheel's old
        // position, clamped: a column at position 4 that gets 3 new items ends at position 2.
        for (int i = Math.max(1, from); i < mPickerViews.length; i++) {
            OptionDataSet parent = selectedOption(i - 1);
            mColumnData.set(i, parent == null ? null : parent.getSubs());
            fillColumn(i);
        }
    }

    private void fillColumn(int column) {
        List<CharSequence> items = new ArrayList<>();
        List<? extends OptionDataSet> data = mColumnData.get(column);
        if (data != null) {
            for (OptionDataSet option : data) {
                items.add(option.getCharSequence());
            }
        }
        mPickerViews[column].setItems(items);
    }

    private OptionDataSet selectedOption(int column) {
        List<? extends OptionDataSet> data = mColumnData.get(column);
        int position = mPickerViews[column].getSelectedPosition();
        // Null when the column has no list, is empty (position -1), or the position is past the
        // list's end.
        return data == null || position < 0 || position >= data.size() ? null : data.get(position);
    }

    @Override
    protected void onConfirm() {
        int count = 0;
        // Stops at the first column without a selection, e.g. with three columns where the chosen
        // second-column item's getSubs() is null, count is 2 and both arrays have length 2.
        while (count < mPickerViews.length && selectedOption(count) != null) {
            count++;
        }
        int[] positions = new int[count];
        OptionDataSet[] options = new OptionDataSet[count];
        for (int i = 0; i < count; i++) {
            positions[i] = mPickerViews[i].getSelectedPosition();
            options[i] = selectedOption(i);
        }
        if (mOnOptionSelectListener != null) {
            mOnOptionSelectListener.onOptionSelect(this, positions, options);
        }
    }

    public static class Builder {
        private final Context mContext;
        private final int mHierarchy;
        private final OnOptionSelectListener mOnOptionSelectListener;

        /**
         * @param hierarchy 列数
         */
        public Builder(Context context, int hierarchy, OnOptionSelectListener listener) {
            mContext = context;
            mHierarchy = hierarchy;
            mOnOptionSelectListener = listener;
        }

        public OptionPicker create() {
            return new OptionPicker(this);
        }
    }
}
