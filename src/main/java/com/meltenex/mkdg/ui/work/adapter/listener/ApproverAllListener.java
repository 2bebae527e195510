/*
 * Callback contract with two actions: adding an item with no arguments and deleting the item at a
 * given position.
 */
package com.meltenex.mkdg.ui.work.adapter.listener;

public interface ApproverAllListener {
    void addItem();

    void delItem(int position);
}
