/*
 * Loads a MePerformanceBean with a single getInfo call and forwards the result to
 * MePerformanceView. The request passes through handleResult and the shared schedulers before a
 * BaseObserver splits the reply three ways. Success goes to getInfoSuccess, token-invalid to
 * loginInvalid and other failures to getInfoFail, each guarded by a null check on mView.
 */
package com.meltenex.mkdg.ui.me.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.me.MePerformanceBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.me.pv.view.MePerformanceView;

public class MePerformancePresenter extends BasePresenter<MePerformanceView> {

    public MePerformancePresenter() {
    }

    public void getInfo() {
        NetWorkManager.getRequest().getMePerformance()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<MePerformanceBean>>() {
                    @Override
                    public void onNext(Response<MePerformanceBean> response) {
                        // The full Response is handed over unchanged; nothing here checks whether
                        // its data is null.
                        if (mView != null) {
                            mView.getInfoSuccess(response);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String errorCode, String message) {
                        if (mView != null) {
                            mView.loginInvalid(errorCode, message);
                        }
                    }

                    // If mView is null when the failure arrives, the ApiException is dropped
                    // without being logged or rethrown.
                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            mView.getInfoFail(e);
                        }
                    }
                });
    }

}
