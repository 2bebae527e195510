/*
 * Keeps a tab bar and a ViewPager in step in both directions. One shared listener moves the
 * indicator while pages scroll and moves the highlight when a page is selected. A tap only asks
 * the pager to change page, and the highlight then follows through onPageSelected.
 */
package com.meltenex.mkdg.widght.fly_tablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;

/**
 * 与 ViewPager 联动的标签栏: 点击标签切换页面, 翻页时选中对应标签
 */
public class SlidingTabLayout extends BaseTabLayout {

    private ViewPager mViewPager;

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Position plus offset gives a fractional tab index. Page 1 scrolled 30% toward page 2
            // yields 1.3.
            setIndicatorPosition(position + positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            updateTabSelection(position);
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        // Detaching from the previous pager first stops it from still driving this tab bar after a
        // switch.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        // mCurrentTab is taken from the pager before setTitles runs, so it is already set when the
        // titles are applied.
        mCurrentTab = viewPager.getCurrentItem();
        setTitles(Arrays.asList(titles));
    }

    @Override
    protected void onTabClick(int position) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        }
    }
}
