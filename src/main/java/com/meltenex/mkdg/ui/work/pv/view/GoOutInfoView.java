/*
 * Callbacks for loading a GoOutInfoBean and for a separate next request whose Response body is an
 * untyped Object, each with its own success and failure path.
 */
package com.meltenex.mkdg.ui.work.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.work.GoOutInfoBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface GoOutInfoView extends BaseMvpView {
    void getInfoSuccess(Response<GoOutInfoBean> response);
    void getInfoFail(ApiException e);
    void nextSuccess(Response<Object> response);
    void nextFail(ApiException e);
}
