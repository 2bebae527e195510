/*
 * Draws one month as a grid under a Sunday-first weekday header and turns taps and horizontal
 * swipes into date selection and month changes. Dates are compared as yyyyMMdd integers built by
 * toInt, so the selection, the range bounds and each drawn day share one ordering. After
 * construction, only showMonth changes the displayed month: it measures again, because months need
 * different numbers of rows, redraws, and reports real changes to OnMonthChangeListener. Marked
 * days come from a map keyed by Calendar.toString, looked up for each cell while drawing.
 */
package com.meltenex.mkdg.widght.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * 月视图日历: 星期表头加本月日期格子. 点击选中日期, 左右滑动或 scrollToPre/scrollToNext 换月,
 * 有标记的日期在数字下方画标记色的圆点 (有标记文字时画文字), 可选范围外的日期显示为灰色
 */
public class CVCalendarView extends View {

    public interface OnCalendarSelectListener {
        /**
         * 点击了可选范围外的日期
         */
        void onCalendarOutOfRange(Calendar calendar);

        /**
         * @param isClick 是否由点击触发
         */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = Color.parseColor("#1E8AE8");

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mWeekHeight;
    private final int mRowHeight;
    private final int mTouchSlop;

    /**
     * Today's date as read when the view is constructed, with a 1-based month like the rest of
     * this class; used to colour today's number.
     */
    private final int mCurYear;
    private final int mCurMonth;
    private final int mCurDay;
    private int mShowYear;
    private int mShowMonth;
    // 选中的日期, yyyyMMdd 形式的整数
    private int mSelectedDate;
    // 可选范围, yyyyMMdd 形式的整数
    private int mMinDate = 0;
    /**
     * With mMinDate at 0, this default range admits every date, so nothing is greyed or blocked
     * until setRange is called; both bounds are inclusive.
     */
    private int mMaxDate = Integer.MAX_VALUE;
    /**
     * Keys are yyyyMMdd strings from Calendar.toString; onDraw builds the same string for each day
     * to find its mark.
     */
    private final Map<String, Calendar> mSchemeDate = new HashMap<>();

    private OnCalendarSelectListener mOnCalendarSelectListener;
    private OnMonthChangeListener mOnMonthChangeListener;
    private float mDownX;
    private float mDownY;

    public CVCalendarView(Context context) {
        this(context, null);
    }

    public CVCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWeekHeight = dp(30);
        mRowHeight = dp(44);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        java.util.Calendar today = java.util.Calendar.getInstance();
        mCurYear = today.get(java.util.Calendar.YEAR);
        // java.util.Calendar months are 0-based, so adding 1 matches the 1-based months used
        // everywhere here.
        mCurMonth = today.get(java.util.Calendar.MONTH) + 1;
        mCurDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        mShowYear = mCurYear;
        mShowMonth = mCurMonth;
        mSelectedDate = toInt(mCurYear, mCurMonth, mCurDay);
    }

    public int getCurYear() {
        return mCurYear;
    }

    public int getCurMonth() {
        return mCurMonth;
    }

    public int getCurDay() {
        return mCurDay;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mOnCalendarSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mOnMonthChangeListener = listener;
    }

    /**
     * 标记的日期, key 为 Calendar.toString()
     */
    public void setSchemeDate(Map<String, Calendar> schemeDate) {
        // Copies the entries, so later changes to the caller's map are not seen until it is passed
        // again; null clears all marks.
        mSchemeDate.clear();
        if (schemeDate != null) {
            mSchemeDate.putAll(schemeDate);
        }
        invalidate();
    }

    /**
     * 设置可选范围, 月份从 1 开始; 换月也不会超出这个范围
     */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        mMinDate = toInt(minYear, minMonth, minDay);
        mMaxDate = toInt(maxYear, maxMonth, maxDay);
        invalidate();
    }

    public void scrollToPre() {
        // Day 31 is the highest value a day can reach in the integer, so the previous month is
        // allowed if any of its days can be on or after mMinDate. With min 20210315, going back
        // from April to March tests 20210331 and proceeds, while going on to February tests
        // 20210231 and stops.
        int year = mShowMonth == 1 ? mShowYear - 1 : mShowYear;
        int month = mShowMonth == 1 ? 12 : mShowMonth - 1;
        if (toInt(year, month, 31) >= mMinDate) {
            showMonth(year, month);
        }
    }

    public void scrollToNext() {
        int year = mShowMonth == 12 ? mShowYear + 1 : mShowYear;
        int month = mShowMonth == 12 ? 1 : mShowMonth + 1;
        // Day 1 is the earliest date of the next month, so the move is allowed when that month
        // starts on or before mMaxDate.
        if (toInt(year, month, 1) <= mMaxDate) {
            showMonth(year, month);
        }
    }

    /**
     * 跳到并选中某天
     *
     * @param smoothScroll   月视图没有滚动动画, 此参数不起作用
     * @param invokeListener 是否回调 onCalendarSelect
     */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll, boolean invokeListener) {
        // Set before showMonth so the redraw it triggers already shows the new selection; isClick
        // is false so listeners can tell this from a tap.
        mSelectedDate = toInt(year, month, day);
        showMonth(year, month);
        if (invokeListener && mOnCalendarSelectListener != null) {
            mOnCalendarSelectListener.onCalendarSelect(createCalendar(year, month, day), false);
        }
    }

    private void showMonth(int year, int month) {
        // Computed before assigning so the listener fires only when the month really differs, not
        // when scrollToCalendar lands in the month already shown.
        boolean changed = year != mShowYear || month != mShowMonth;
        mShowYear = year;
        mShowMonth = month;
        // The row count depends on the month (4 to 6), so the height must be measured again.
        requestLayout();
        invalidate();
        if (changed && mOnMonthChangeListener != null) {
            mOnMonthChangeListener.onMonthChange(year, month);
        }
    }

    // 本月 1 号是星期几, 0 为星期日
    private int firstDayOffset() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // clear() drops the current time and other fields from getInstance, so only the date that
        // is set decides the weekday.
        calendar.clear();
        calendar.set(mShowYear, mShowMonth - 1, 1);
        // DAY_OF_WEEK is 1 for Sunday, so subtracting 1 gives the column index in WEEKS, which
        // starts on Sunday.
        return calendar.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(mShowYear, mShowMonth - 1, 1);
        return calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private int rowCount() {
        // Ceiling of the cells used divided by 7. A 31-day month starting on Friday has offset 5,
        // so (5 + 31 + 6) / 7 = 6 rows; a 28-day month starting on Sunday gives (0 + 28 + 6) / 7 =
        // 4.
        return (firstDayOffset() + daysInMonth() + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The wanted height is header plus one row height per week plus padding; resolveSize then
        // respects an exact or at-most parent spec.
        int height = mWeekHeight + mRowHeight * rowCount() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        float top = getPaddingTop();
        mTextPaint.setTextSize(sp(13));
        mTextPaint.setColor(Color.parseColor("#999999"));
        for (int i = 0; i < 7; i++) {
            drawCenterText(canvas, WEEKS[i], cellWidth * i + cellWidth / 2, top + mWeekHeight / 2f);
        }
        int offset = firstDayOffset();
        int days = daysInMonth();
        // The selection circle fits the smaller cell side with 4dp to spare, so it does not touch
        // neighbouring cells.
        float radius = Math.min(cellWidth, mRowHeight) / 2f - dp(4);
        for (int day = 1; day <= days; day++) {
            // Cell index counts from the top-left of the grid. With offset 3, day 1 is cell 3 (row
            // 0, column 3) and day 5 is cell 7 (row 1, column 0).
            int cell = offset + day - 1;
            float cx = cellWidth * (cell % 7) + cellWidth / 2;
            float cy = top + mWeekHeight + mRowHeight * (cell / 7) + mRowHeight / 2f;
            int date = toInt(mShowYear, mShowMonth, day);
            boolean selected = date == mSelectedDate;
            if (selected) {
                mCirclePaint.setColor(SELECTED_COLOR);
                canvas.drawCircle(cx, cy, radius, mCirclePaint);
            }
            // The order sets priority: white on the selection circle beats out-of-range grey,
            // which beats today's blue.
            int textColor;
            if (selected) {
                textColor = Color.WHITE;
            } else if (date < mMinDate || date > mMaxDate) {
                textColor = Color.parseColor("#CCCCCC");
            } else if (mShowYear == mCurYear && mShowMonth == mCurMonth && day == mCurDay) {
                textColor = SELECTED_COLOR;
            } else {
                textColor = Color.parseColor("#333333");
            }
            mTextPaint.setTextSize(sp(15));
            mTextPaint.setColor(textColor);
            // The number is raised 3dp to leave room for the mark drawn below it.
            drawCenterText(canvas, String.valueOf(day), cx, cy - dp(3));

            Calendar scheme = mSchemeDate.get(createCalendar(mShowYear, mShowMonth, day).toString());
            if (scheme != null && scheme.hasScheme()) {
                // On the selected cell the mark is white so it stays visible on the blue circle; a
                // scheme color of 0 falls back to the selection blue.
                int color = selected ? Color.WHITE : (scheme.getSchemeColor() == 0 ? SELECTED_COLOR : scheme.getSchemeColor());
                String text = scheme.getScheme();
                if (text != null && text.length() > 0) {
                    mTextPaint.setTextSize(sp(9));
                    mTextPaint.setColor(color);
                    drawCenterText(canvas, text, cx, cy + dp(11));
                } else {
                    mCirclePaint.setColor(color);
                    canvas.drawCircle(cx, cy + dp(10), dp(2), mCirclePaint);
                }
            }
        }
    }

    private void drawCenterText(Canvas canvas, String text, float cx, float cy) {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // ascent is negative and descent positive, so moving the baseline by half their sum puts
        // the middle of the glyphs at cy.
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                // DOWN must be consumed so that the matching UP is delivered to this view.
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                // A swipe needs more horizontal travel than a quarter of the width and must be
                // more horizontal than vertical; dragging left (dx < 0) shows the next month.
                if (Math.abs(dx) > getWidth() / 4f && Math.abs(dx) > Math.abs(dy)) {
                    if (dx < 0) {
                        scrollToNext();
                    } else {
                        scrollToPre();
                    }
                } else if (Math.abs(dx) < mTouchSlop && Math.abs(dy) < mTouchSlop) {
                    // Reached only for a near-stationary touch; movements between the touch slop
                    // and the swipe threshold do nothing.
                    onClickAt(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    private void onClickAt(float x, float y) {
        // Taps on the weekday header give a negative rowY and are ignored.
        float rowY = y - getPaddingTop() - mWeekHeight;
        if (rowY < 0) {
            return;
        }
        // Row times 7 plus column gives the same cell index that onDraw uses, and subtracting the
        // offset maps it back to a day. With offset 3, a tap in row 0, column 1 gives day -1, a
        // blank leading cell that is rejected below.
        int cell = (int) (rowY / mRowHeight) * 7 + (int) (x / (getWidth() / 7f));
        int day = cell - firstDayOffset() + 1;
        if (day < 1 || day > daysInMonth()) {
            return;
        }
        Calendar calendar = createCalendar(mShowYear, mShowMonth, day);
        int date = toInt(mShowYear, mShowMonth, day);
        // An out-of-range tap leaves the selection unchanged and only reports
        // onCalendarOutOfRange.
        if (date < mMinDate || date > mMaxDate) {
            if (mOnCalendarSelectListener != null) {
                mOnCalendarSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        mSelectedDate = date;
        invalidate();
        if (mOnCalendarSelectListener != null) {
            mOnCalendarSelectListener.onCalendarSelect(calendar, true);
        }
    }

    private static Calendar createCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private static int toInt(int year, int month, int day) {
        // For example, 2021, 3, 5 gives 20210305; month and day stay below 100, so integer order
        // equals date order.
        return year * 10000 + month * 100 + day;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
