/*
 * Base for a row of equal-width text tabs whose subclasses decide what a tap does through
 * onTabClick. setTitles rebuilds the tabs and then calls updateTabSelection, which styles the
 * chosen tab and snaps the indicator to it. setIndicatorPosition moves only the indicator,
 * including to fractional positions between tabs. dispatchDraw paints the indicator after the
 * children, so it sits over them at the bottom edge.
 */
package com.meltenex.mkdg.widght.fly_tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 等宽标签行: 每个标题一个 TextView, 选中标签加粗变色, 下方画指示条
 */
abstract class BaseTabLayout extends LinearLayout {

    private static final int COLOR_SELECT = Color.parseColor("#333333");
    private static final int COLOR_UNSELECT = Color.parseColor("#999999");
    private static final int COLOR_INDICATOR = Color.parseColor("#07D2FD");

    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mIndicatorWidth;
    private final float mIndicatorHeight;

    /**
     * Index of the selected tab; setTitles keeps it within the number of titles.
     */
    protected int mCurrentTab;
    // 指示条位置, 滑动 ViewPager 时带小数
    private float mIndicatorPosition;

    BaseTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        mIndicatorWidth = 20 * density;
        mIndicatorHeight = 2 * density;
        mIndicatorPaint.setColor(COLOR_INDICATOR);
    }

    /**
     * 点击第 position 个标签
     */
    protected abstract void onTabClick(int position);

    protected void setTitles(List<String> titles) {
        removeAllViews();
        // Each tab gets width 0 and weight 1, so the row's width is split equally.
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setText(titles.get(i));
            // The index is captured for each tab, so a click reports that tab's position.
            tab.setOnClickListener(v -> onTabClick(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // A selection beyond the new title count falls back to the first tab. With an empty list
        // it still resets to 0, and drawing returns early because there are no children.
        if (mCurrentTab >= titles.size()) {
            mCurrentTab = 0;
        }
        updateTabSelection(mCurrentTab);
    }

    protected void updateTabSelection(int position) {
        mCurrentTab = position;
        // Snaps the indicator to the whole tab, dropping any fraction left by
        // setIndicatorPosition.
        mIndicatorPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            // The cast relies on every child being a TextView, as setTitles creates them.
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(selected ? COLOR_SELECT : COLOR_UNSELECT);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        invalidate();
    }

    protected void setIndicatorPosition(float position) {
        mIndicatorPosition = position;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // The whole part picks the tab, clamped to the last one. 1.25 gives index 1 and fraction
        // 0.25, so the centre moves a quarter of the way from tab 1's centre toward tab 2's.
        int index = Math.min((int) mIndicatorPosition, count - 1);
        float fraction = mIndicatorPosition - index;
        View tab = getChildAt(index);
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        // The last tab has no next one, so any fraction there is ignored.
        if (fraction > 0 && index + 1 < count) {
            View next = getChildAt(index + 1);
            center += ((next.getLeft() + next.getRight()) / 2f - center) * fraction;
        }
        float bottom = getHeight();
        // The bar is 20dp wide and 2dp high, centred on the computed point and flush with the
        // bottom edge.
        canvas.drawRect(center - mIndicatorWidth / 2, bottom - mIndicatorHeight,
                center + mIndicatorWidth / 2, bottom, mIndicatorPaint);
    }
}
