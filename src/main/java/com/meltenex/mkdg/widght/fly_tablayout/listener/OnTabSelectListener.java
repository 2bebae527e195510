package com.meltenex.mkdg.widght.fly_tablayout.listener;

/**
 * 标签点击回调: 点击新标签回调 onTabSelect, 点击当前标签回调 onTabReselect
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
