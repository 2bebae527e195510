/*
 * Callback contract for adding to a group, a click-all action taking a position, and deleting an
 * item addressed by group and item position.
 */
package com.meltenex.mkdg.ui.work.adapter.listener;

public interface ApprovalListener {
    void addItem(int groupPosition);

    void clickAll(int position);

    void delItem(int groupPosition,int itemPosition);
}
