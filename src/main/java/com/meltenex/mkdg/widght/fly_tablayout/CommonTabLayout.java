/*
 * Tab bar driven only by taps, with no pager attached. Tab entities are reduced to their titles
 * and passed to the inherited title setup. A tap either reports a reselect or moves the selection
 * and then reports the new tab, and code can also move the selection itself. The listener is
 * optional, and each callback checks it for null.
 */
package com.meltenex.mkdg.widght.fly_tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.meltenex.mkdg.widght.fly_tablayout.listener.CustomTabEntity;
import com.meltenex.mkdg.widght.fly_tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 不绑定 ViewPager 的标签栏, 点击通过 OnTabSelectListener 回调
 */
public class CommonTabLayout extends BaseTabLayout {

    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only getTabTitle is read from each entity. Titles keep the list order, so a tab's index
     * equals its entity's index.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        List<String> titles = new ArrayList<>();
        for (CustomTabEntity entity : tabEntities) {
            titles.add(entity.getTabTitle());
        }
        setTitles(titles);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /**
     * 只切换选中状态, 不回调监听
     */
    public void setCurrentTab(int currentTab) {
        updateTabSelection(currentTab);
    }

    @Override
    protected void onTabClick(int position) {
        if (position == mCurrentTab) {
            if (mListener != null) {
                mListener.onTabReselect(position);
            }
            return;
        }
        // The selection moves before onTabSelect fires, so the listener runs after
        // updateTabSelection has finished.
        updateTabSelection(position);
        if (mListener != null) {
            mListener.onTabSelect(position);
        }
    }
}
