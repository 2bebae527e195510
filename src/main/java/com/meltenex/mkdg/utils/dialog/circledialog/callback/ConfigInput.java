/*
 * Callback that edits a Builder's InputParams in place.
 */
package com.meltenex.mkdg.utils.dialog.circledialog.callback;

import com.meltenex.mkdg.utils.dialog.circledialog.params.InputParams;

/**
 * 在显示前修改输入框参数
 */
public interface ConfigInput {
    void onConfig(InputParams params);
}
