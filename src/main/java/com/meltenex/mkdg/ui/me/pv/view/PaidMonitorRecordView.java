/*
 * Callbacks receiving a plain list of PaidMonitorRecordBean on success and only a String message
 * on failure.
 */
package com.meltenex.mkdg.ui.me.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.me.PaidMonitorRecordBean;

import java.util.List;

public interface PaidMonitorRecordView extends BaseMvpView {

    void getListSuccess(List<PaidMonitorRecordBean> list);

    void getListFail(String msg);

}
