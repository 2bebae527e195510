/*
 * Serves a paid-monitor payment screen through four server calls. getPayData loads a
 * PaidMonitorPayBean for an id, and calculationMoney asks for a PayMonitorCalculationBean for an
 * id and packageId. payALiOrder and payW each place an order through the same payMonitor request.
 * Every method runs request, handleResult, shared schedulers, then a BaseObserver that forwards to
 * PaidMonitorPayView while mView is non-null. The methods share no state beyond mView, and the
 * code enforces no order between calculating and paying.
 */
package com.meltenex.mkdg.ui.me.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.me.PaidMonitorPayBean;
import com.meltenex.mkdg.bean.result.me.PayMonitorCalculationBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.me.pv.view.PaidMonitorPayView;

public class PaidMonitorPayPresenter extends BasePresenter<PaidMonitorPayView> {

    public PaidMonitorPayPresenter() {
    }

    /**
     * id is forwarded unchanged, and success gives the whole Response to getPayDataSuccess.
     */
    public void getPayData(String id) {
        NetWorkManager.getRequest().getPaidMonitorPayData(id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<PaidMonitorPayBean>>() {
                    @Override
                    public void onNext(Response<PaidMonitorPayBean> response) {
                        if (mView != null) {
                            mView.getPayDataSuccess(response);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String errorCode, String message) {
                        if (mView != null) {
                            mView.loginInvalid(errorCode, message);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            mView.getPayDataFail(e);
                        }
                    }
                });
    }

    /**
     * Differs from payW only in the third argument passed to payMonitor; the fourth is the same in
     * both. packageId is a String and is not parsed or checked here.
     */
    public void payALiOrder(String id, String packageId) {
        // The server's reply is typed as a String and handed whole to payALiSuccess; what that
        // string holds is left to the view.
        NetWorkManager.getRequest().payMonitor(id, packageId, "1", "1")
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<String>>() {
                    @Override
                    public void onNext(Response<String> response) {
                        if (mView != null) {
                            mView.payALiSuccess(response);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String errorCode, String message) {
                        if (mView != null) {
                            mView.loginInvalid(errorCode, message);
                        }
                    }

                    // Failures reuse getPayDataFail, as do getPayData and payW, so the view must
                    // track which request it started to know which one failed.
                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            mView.getPayDataFail(e);
                        }
                    }
                });
    }

    /**
     * Same request as payALiOrder with "2" as the third argument. Success goes to payWSuccess
     * instead, while failures still go to getPayDataFail.
     */
    public void payW(String id, String packageId) {
        NetWorkManager.getRequest().payMonitor(id, packageId, "2", "1")
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<String>>() {
                    @Override
                    public void onNext(Response<String> response) {
                        if (mView != null) {
                            // The String reply is passed on inside the Response without being
                            // checked for null or empty.
                            mView.payWSuccess(response);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String errorCode, String message) {
                        if (mView != null) {
                            mView.loginInvalid(errorCode, message);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            mView.getPayDataFail(e);
                        }
                    }
                });
    }

    /**
     * Asks the server to compute the amount for this id and packageId. Failures use their own
     * calculationFail callback rather than getPayDataFail.
     */
    public void calculationMoney(String id, String packageId) {
        // id and packageId are sent exactly as given; this class keeps no copy of the result.
        NetWorkManager.getRequest().calculationPaidMonitorMoney(id, packageId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<PayMonitorCalculationBean>>() {
                    @Override
                    public void onNext(Response<PayMonitorCalculationBean> response) {
                        if (mView != null) {
                            // calculationSuccess receives the whole Response. The
                            // PayMonitorCalculationBean inside is not checked for null here.
                            mView.calculationSuccess(response);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String errorCode, String message) {
                        if (mView != null) {
                            // Token-invalid replies reach loginInvalid here just as in the other
                            // three methods, so one handler on the view covers them all.
                            mView.loginInvalid(errorCode, message);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            mView.calculationFail(e);
                        }
                    }
                });
    }

}
