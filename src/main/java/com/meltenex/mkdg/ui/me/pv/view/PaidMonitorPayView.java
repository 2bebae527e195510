/*
 * Callbacks for loading pay data, running a calculation and placing a payment. Loading and
 * calculation each have their own success and failure pair.
 */
package com.meltenex.mkdg.ui.me.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.me.PaidMonitorPayBean;
import com.meltenex.mkdg.bean.result.me.PayMonitorCalculationBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface PaidMonitorPayView extends BaseMvpView {

    void getPayDataSuccess(Response<PaidMonitorPayBean> response);

    void getPayDataFail(ApiException e);

    void calculationSuccess(Response<PayMonitorCalculationBean> response);

    void calculationFail(ApiException e);

    /**
     * Both payment success methods receive a Response of String and share the single payFail
     * callback, so a failure does not say which payment path raised it.
     */
    void payWSuccess(Response<String> response);

    void payALiSuccess(Response<String> response);

    void payFail(ApiException e);

}
