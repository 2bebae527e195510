/*
 * Callback with no arguments; PaidMonitorParentAdapter calls it after each row tap.
 */
package com.meltenex.mkdg.ui.me.adapter.listener;

/**
 * 监听点击framgent中的回调
 */

public interface PaidMonitorParentListener {
    void changeItem();
}
