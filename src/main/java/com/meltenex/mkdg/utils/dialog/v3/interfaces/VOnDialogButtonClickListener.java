package com.meltenex.mkdg.utils.dialog.v3.interfaces;

import android.view.View;

import com.meltenex.mkdg.utils.dialog.v3.utils.VBaseDialog;

/**
 * 对话框按钮点击回调
 */
public interface VOnDialogButtonClickListener {
    /**
     * @return true 保持对话框不关闭；false 点击后关闭对话框
     */
    boolean onClick(VBaseDialog baseDialog, View v);
}
