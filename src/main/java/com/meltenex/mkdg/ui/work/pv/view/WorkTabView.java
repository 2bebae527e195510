/*
 * The success callback carries no data, and the failure callback carries only a message string.
 */
package com.meltenex.mkdg.ui.work.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;

public interface WorkTabView extends BaseMvpView {
    void getSuccess();
    void getFail(String msg);
}
