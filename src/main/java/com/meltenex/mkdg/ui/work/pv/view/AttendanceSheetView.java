/*
 * Reports the result of loading an AttendanceSheetGroupBean: the whole Response wrapper on
 * success, or the ApiException on failure.
 */
package com.meltenex.mkdg.ui.work.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.work.AttendanceSheetGroupBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface AttendanceSheetView extends BaseMvpView {
    void getDataSuccess(Response<AttendanceSheetGroupBean> response);
    void getDataFail(ApiException e);
}
