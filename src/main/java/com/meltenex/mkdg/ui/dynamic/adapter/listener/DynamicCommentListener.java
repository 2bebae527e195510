/*
 * Callback naming the tapped comment (position) within its post (parentPosition).
 */
package com.meltenex.mkdg.ui.dynamic.adapter.listener;

public interface DynamicCommentListener {
    void onclickItem(int parentPosition, int position);
}
