package com.meltenex.mkdg.utils.dialog.circledialog.view.listener;

import android.view.View;

/**
 * 输入框确定按钮回调
 */
public interface OnInputClickListener {
    /**
     * @param text 输入框中的文字
     * @return true 关闭对话框；false 保持显示
     */
    boolean onClick(String text, View v);
}
