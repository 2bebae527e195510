/*
 * Builds a date and time picker whose columns are chosen by the bits of type, always in the order
 * year, month, day, hour, minute. Index i of TYPES, mMinValues and mPickerViews refers to the same
 * column, and a hidden column leaves null in mPickerViews. The constructor fills each shown column
 * and selects the starting date clamped to the range, and ending a scroll on the year or month
 * wheel rebuilds the day column for that month's length. onConfirm assembles the selected values,
 * with defaults for hidden columns, into a Date clamped to the range.
 */
package com.meltenex.mkdg.widght.picker.picker;

import android.content.Context;

import com.meltenex.mkdg.widght.picker.widget.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 时间选择器. type 是要显示的列的组合, 如 7 = 年月日, 31 = 年月日时分, 3 = 年月.
 * 每列滚轮的 tag 是它的列类型 (TYPE_YEAR 等)
 */
public class TimePicker extends BasePicker {

    public static final int TYPE_YEAR = 1;
    public static final int TYPE_MONTH = 1 << 1;
    public static final int TYPE_DAY = 1 << 2;
    public static final int TYPE_HOUR = 1 << 3;
    public static final int TYPE_MINUTE = 1 << 4;

    private static final int[] TYPES = {TYPE_YEAR, TYPE_MONTH, TYPE_DAY, TYPE_HOUR, TYPE_MINUTE};

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }

    /**
     * 滚轮上每个值的显示文字
     *
     * @param type     列类型 TYPE_YEAR 等
     * @param position 值在这一列中的位置
     * @param num      值: 年, 月 (1-12), 日, 时, 分
     */
    public interface Formatter {
        CharSequence format(TimePicker picker, int type, int position, long num);
    }

    /**
     * 默认显示: 2021年 03月 05日 14时 30分
     */
    public static class DefaultFormatter implements Formatter {
        @Override
        public CharSequence format(TimePicker picker, int type, int position, long num) {
            switch (type) {
                case TYPE_YEAR:
                    return num + "年";
                case TYPE_MONTH:
                    return String.format("%02d月", num);
                case TYPE_DAY:
                    return String.format("%02d日", num);
                case TYPE_HOUR:
                    return String.format("%02d时", num);
                default:
                    return String.format("%02d分", num);
            }
        }
    }

    private final int mType;
    private final long mStartMillis;
    private final long mEndMillis;
    private final Formatter mFormatter;
    private final OnTimeSelectListener mOnTimeSelectListener;
    // 每列的最小值, 下标同 TYPES
    private final int[] mMinValues = new int[TYPES.length];
    private final PickerView[] mPickerViews = new PickerView[TYPES.length];

    private TimePicker(Builder builder) {
        super(builder.mContext, builder.mInterceptor);
        mType = builder.mType;
        mStartMillis = builder.mStartMillis;
        mEndMillis = builder.mEndMillis;
        mFormatter = builder.mFormatter == null ? new DefaultFormatter() : builder.mFormatter;
        mOnTimeSelectListener = builder.mOnTimeSelectListener;

        Calendar selected = Calendar.getInstance();
        // The initial date is pulled inside [start, end] before its fields are read.
        selected.setTimeInMillis(Math.max(mStartMillis, Math.min(mEndMillis, builder.mSelectedMillis)));
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(mStartMillis);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(mEndMillis);

        // Only the year column follows the range; months, hours and minutes always list their full
        // span, and days start at 31 until refreshDayColumn trims them, so a choice outside the
        // range is pulled back to its edge in onConfirm.
        int[] maxValues = {end.get(Calendar.YEAR), 12, 31, 23, 59};
        mMinValues[0] = start.get(Calendar.YEAR);
        mMinValues[1] = 1;
        // Hour and minute minimums stay at 0 from the array's initialization.
        mMinValues[2] = 1;
        int[] values = {selected.get(Calendar.YEAR), selected.get(Calendar.MONTH) + 1,
                selected.get(Calendar.DAY_OF_MONTH), selected.get(Calendar.HOUR_OF_DAY), selected.get(Calendar.MINUTE)};
        for (int i = 0; i < TYPES.length; i++) {
            if ((mType & TYPES[i]) == 0) {
                continue;
            }
            final PickerView pickerView = createPickerView(TYPES[i]);
            mPickerViews[i] = pickerView;
            setColumn(i, maxValues[i]);
            // Positions are value minus minimum, e.g. year 2024 with start year 2020 is position
            // 4.
            pickerView.setSelectedPosition(values[i] - mMinValues[i]);
        }
        // The listener fires when a scroll on the year or month wheel ends, so the days follow the
        // new month.
        if (mPickerViews[0] != null || mPickerViews[1] != null) {
            PickerView.OnSelectedListener refreshDays = new PickerView.OnSelectedListener() {
                @Override
                public void onSelected(PickerView pickerView, int position) {
                    refreshDayColumn();
                }
            };
            for (int i = 0; i < 2; i++) {
                if (mPickerViews[i] != null) {
                    mPickerViews[i].setOnSelectedListener(refreshDays);
                }
            }
        }
        // Trims the 31 initial days to the starting month's length, e.g. 30 for April.
        refreshDayColumn();
    }

    // 给第 index 列填入 mMinValues[index] 到 max 的值
    private void setColumn(int index, int max) {
        List<CharSequence> items = new ArrayList<>();
        for (int value = mMinValues[index]; value <= max; value++) {
            // Each item is formatted with its 0-based position and its value, e.g. month 3 is
            // position 2 and shows 03月 with DefaultFormatter.
            items.add(mFormatter.format(this, TYPES[index], value - mMinValues[index], value));
        }
        mPickerViews[index].setItems(items);
    }

    // 日的列按所选年月的天数重建
    private void refreshDayColumn() {
        PickerView dayView = mPickerViews[2];
        if (dayView == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // clear() drops the other fields of the current time so only year and month, with day 1,
        // decide the month length read below; February 2024 gives 29.
        calendar.clear();
        calendar.set(valueOf(0), valueOf(1) - 1, 1);
        // selectedDay is a 0-based position: moving from January 31 (position 30) to February 2023
        // leaves 28 items and position 27, the 28th.
        int selectedDay = dayView.getSelectedPosition();
        setColumn(2, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayView.setSelectedPosition(Math.min(selectedDay, calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1));
    }

    // 第 index 列选中的值; 不显示的列: 年取开始年份, 月日取 1, 时分取 0
    private int valueOf(int index) {
        if (mPickerViews[index] == null) {
            return index == 0 ? mMinValues[0] : (index < 3 ? 1 : 0);
        }
        // Math.max guards against the -1 that an empty column returns.
        return mMinValues[index] + Math.max(0, mPickerViews[index].getSelectedPosition());
    }

    @Override
    protected void onConfirm() {
        Calendar calendar = Calendar.getInstance();
        // Clearing first leaves seconds and milliseconds at zero. With type 7 the time is midnight
        // of the chosen day; if the range starts at 10:15 that day, the result is clamped to
        // 10:15.
        calendar.clear();
        calendar.set(valueOf(0), valueOf(1) - 1, valueOf(2), valueOf(3), valueOf(4), 0);
        // 超出可选范围时取范围的边界
        long millis = Math.max(mStartMillis, Math.min(mEndMillis, calendar.getTimeInMillis()));
        if (mOnTimeSelectListener != null) {
            mOnTimeSelectListener.onTimeSelect(this, new Date(millis));
        }
    }

    public static class Builder {
        private final Context mContext;
        private final int mType;
        private final OnTimeSelectListener mOnTimeSelectListener;
        // 不设置范围时为 1970 年到 2099 年底
        private long mStartMillis = 0;
        private long mEndMillis = 4102415999000L;
        private long mSelectedMillis = System.currentTimeMillis();
        private Interceptor mInterceptor;
        private Formatter mFormatter;

        /**
         * @param type 显示的列, TYPE_YEAR 等的组合
         */
        public Builder(Context context, int type, OnTimeSelectListener listener) {
            mContext = context;
            mType = type;
            mOnTimeSelectListener = listener;
        }

        /**
         * 可选范围, 毫秒时间戳
         */
        public Builder setRangDate(long startMillis, long endMillis) {
            mStartMillis = startMillis;
            mEndMillis = endMillis;
            return this;
        }

        public Builder setSelectedDate(long millis) {
            mSelectedMillis = millis;
            return this;
        }

        public Builder setInterceptor(Interceptor interceptor) {
            mInterceptor = interceptor;
            return this;
        }

        public Builder setFormatter(Formatter formatter) {
            mFormatter = formatter;
            return this;
        }

        public TimePicker create() {
            return new TimePicker(this);
        }
    }
}
