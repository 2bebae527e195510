/*
 * Callbacks for a single fetch: success receives the Response wrapping a MePerformanceBean, and
 * failure receives the ApiException, so implementers unwrap the data themselves.
 */
package com.meltenex.mkdg.ui.me.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.me.MePerformanceBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface MePerformanceView extends BaseMvpView {
    void getInfoSuccess(Response<MePerformanceBean> response);

    void getInfoFail(ApiException e);
}
