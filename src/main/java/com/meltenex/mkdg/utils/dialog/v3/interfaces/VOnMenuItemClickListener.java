/*
 * Callback receiving the text and position of a tapped bottom-menu entry.
 */
package com.meltenex.mkdg.utils.dialog.v3.interfaces;

/**
 * 底部菜单条目点击回调，text 为条目文字，index 为其下标
 */
public interface VOnMenuItemClickListener {
    void onClick(String text, int index);
}
