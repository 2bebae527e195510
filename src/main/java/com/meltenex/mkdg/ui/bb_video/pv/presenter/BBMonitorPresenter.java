/*
 * Fetches monitor data for the attached BBMonitorView and sends the outcome back to it. The
 * request goes through ResponseTransformer.handleResult and the shared scheduler setup.
 * BaseObserver then splits it into success, invalid-token and API-failure callbacks. Each callback
 * checks that a view is still held before calling it, so a reply that arrives after the view is
 * gone is dropped.
 */
package com.meltenex.mkdg.ui.bb_video.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.monitor.BBMonitorBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.bb_video.pv.view.BBMonitorView;

public class BBMonitorPresenter extends BasePresenter<BBMonitorView> {


    /*获取监控信息*/
    public void getMonitorData() {

        // Each call starts a new subscription and nothing here cancels an earlier one, so repeated
        // calls can each deliver a result to the view.
        NetWorkManager.getRequest()
                .getMonitorData()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<BBMonitorBean>>() {
                    @Override
                    public void onNext(Response<BBMonitorBean> response) {
                        if (mView != null) {
                            mView.getDataSuccess(response);
                        }
                    }

                    // An expired token goes to loginInvalid from the base view contract, not to
                    // getDataFail, so the screen can handle re-login apart from ordinary errors.
                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (mView != null) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            mView.getDataFail(e);
                        }
                    }
                });
    }
}
