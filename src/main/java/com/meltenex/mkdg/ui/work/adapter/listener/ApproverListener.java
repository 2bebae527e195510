/*
 * Callback contract with three actions: adding an item, a click-all action, and deleting the item
 * at a given position.
 */
package com.meltenex.mkdg.ui.work.adapter.listener;

public interface ApproverListener {
    void addItem();

    void clickAll();

    void delItem(int position);
}
