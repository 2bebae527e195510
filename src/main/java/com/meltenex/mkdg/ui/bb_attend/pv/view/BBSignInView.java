/*
 * Declares view callbacks for two requests: loading a list of BBSignInBean, and a next step that
 * returns an untyped Object result; each request also has a failure callback.
 */
package com.meltenex.mkdg.ui.bb_attend.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.bb_attend.BBSignInBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

import java.util.List;

public interface BBSignInView extends BaseMvpView {

    void getListSuccess(Response<List<BBSignInBean>> result);

    void getListFail(ApiException error);

    void nextSuccess(Response<Object> result);

    void nextFail(ApiException error);
}
