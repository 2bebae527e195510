/*
 * Callbacks for two requests, a TravelInfoBean fetch and a next request with an Object-typed body,
 * each reporting a Response or an ApiException.
 */
package com.meltenex.mkdg.ui.work.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.work.TravelInfoBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface TravelInfoView extends BaseMvpView {
    void getInfoSuccess(Response<TravelInfoBean> response);
    void getInfoFail(ApiException e);
    void nextSuccess(Response<Object> response);
    void nextFail(ApiException e);
}
