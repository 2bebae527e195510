/*
 * Carries two success and failure pairs: one for fetching a LeaveInfoBean in a Response, and one
 * for a next request answered with an Object-typed Response.
 */
package com.meltenex.mkdg.ui.work.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.work.LeaveInfoBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface LeaveInfoView extends BaseMvpView {
    void getInfoSuccess(Response<LeaveInfoBean> response);
    void getInfoFail(ApiException e);
    void nextSuccess(Response<Object> response);
    void nextFail(ApiException e);
}
