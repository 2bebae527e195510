/*
 * Callbacks for a send step and a set step, each with a success taking a Response of Object and a
 * failure taking the ApiException.
 */
package com.meltenex.mkdg.ui.me.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface SetPwdView extends BaseMvpView {
    void sendSuccess(Response<Object> response);

    void sendFail(ApiException e);

    void setSuccess(Response<Object> response);

    void setFail(ApiException e);
}
