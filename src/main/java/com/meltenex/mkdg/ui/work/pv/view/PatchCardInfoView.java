/*
 * Pairs callbacks for fetching a PatchCardInfoBean and for a separate next request, each reporting
 * either its Response or the ApiException that ended it.
 */
package com.meltenex.mkdg.ui.work.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.work.PatchCardInfoBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface PatchCardInfoView extends BaseMvpView {
    void getInfoSuccess(Response<PatchCardInfoBean> response);
    void getInfoFail(ApiException e);
    void nextSuccess(Response<Object> response);
    void nextFail(ApiException e);
}
