/*
 * Declares a single no-argument callback, changeItem, that implementers supply to be notified of a
 * change.
 */
package com.meltenex.mkdg.ui.notice.adapter.listener;

public interface NoticeUserSelectChangeListener {

    void changeItem();
}
