/*
 * Callbacks receiving the PaidMonitorRecordInfoBean itself on success and only a String message on
 * failure.
 */
package com.meltenex.mkdg.ui.me.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.me.PaidMonitorRecordInfoBean;

public interface PaidMonitorRecordInfoView extends BaseMvpView {

    void getInfoSuccess(PaidMonitorRecordInfoBean infoBean);

    void getInfoFail(String msg);

}
