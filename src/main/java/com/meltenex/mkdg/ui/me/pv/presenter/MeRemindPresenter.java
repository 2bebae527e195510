/*
 * Reads a MeRemindBean and sends updates for it on behalf of MeRemindView: getInfo fetches the
 * bean and updateStatus sends a type to the server. Both use the request, handleResult and
 * schedulers chain. Both report success with the whole Response and failure with the ApiException.
 * They share only mView, and updateStatus does not reload the bean, so a caller wanting fresh data
 * must call getInfo again.
 */
package com.meltenex.mkdg.ui.me.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.me.MeRemindBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.me.pv.view.MeRemindView;

public class MeRemindPresenter extends BasePresenter<MeRemindView> {

    public MeRemindPresenter() {
    }

    public void getInfo() {
        NetWorkManager.getRequest().getMeRemindInfo()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<MeRemindBean>>() {
                    @Override
                    public void onNext(Response<MeRemindBean> response) {
                        if (mView != null) {
                            // The Response is passed on whole; the bean inside is not null-checked
                            // or copied here.
                            mView.getInfoSuccess(response);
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
                            mView.getInfoFail(e);
                        }
                    }
                });
    }

    /**
     * type is sent exactly as given. No value range is checked or converted here.
     */
    public void updateStatus(String type) {
        NetWorkManager.getRequest().updateMeRemind(type)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    // The reply body is typed as Object and not inspected. Reaching onNext is the
                    // only success signal the view gets.
                    @Override
                    public void onNext(Response<Object> response) {
                        if (mView != null) {
                            mView.updateSuccess(response);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String errorCode, String message) {
                        if (mView != null) {
                            mView.loginInvalid(errorCode, message);
                        }
                    }

                    // Failures go to updateFail, not getInfoFail, so the view can tell which of
                    // the two requests failed.
                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            mView.updateFail(e);
                        }
                    }
                });
    }

}
