/*
 * Callback with no arguments for reacting after a popup has closed.
 */
package com.meltenex.mkdg.utils.dialog.v3.interfaces;

/**
 * 弹窗关闭后回调（自动消失、返回键或点击外部都会触发）
 */
public interface VOnDismissListener {
    void onDismiss();
}
