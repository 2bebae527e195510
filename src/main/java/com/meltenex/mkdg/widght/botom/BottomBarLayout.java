/*
 * A LinearLayout that tracks one selected child index. Each added child gets a click listener that
 * selects its own position, and starts selected if its index is the current one. setCurrentItem
 * updates the selected state of all children and reports the previous and new positions. Badge
 * calls go to the child at a position, which must be a BottomBarItem.
 */
package com.meltenex.mkdg.widght.botom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 底部导航栏: 子 View 为 BottomBarItem, 点击或 setCurrentItem 选中一项并回调监听
 */
public class BottomBarLayout extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }

    private OnItemSelectedListener mListener;
    /**
     * Starts at 0, so the first child added is selected before any call.
     */
    private int mCurrentItem;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The index is looked up at click time, so it stays correct if children are inserted or
        // removed later.
        child.setOnClickListener(v -> setCurrentItem(indexOfChild(v)));
        child.setSelected(indexOfChild(child) == mCurrentItem);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setCurrentItem(int currentItem) {
        int previous = mCurrentItem;
        mCurrentItem = currentItem;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == currentItem);
        }
        // Fires even when the same item is chosen again; previous then equals current.
        if (mListener != null) {
            mListener.onItemSelected(getBottomItem(currentItem), previous, currentItem);
        }
    }

    private BottomBarItem getBottomItem(int position) {
        return (BottomBarItem) getChildAt(position);
    }

    public void setMsg(int position, String msg) {
        getBottomItem(position).setMsg(msg);
    }

    public void hideMsg(int position) {
        getBottomItem(position).hideMsg();
    }
}
