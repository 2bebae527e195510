/*
 * Loads the signed-in user's profile and uploads a new profile photo, passing each outcome to the
 * attached UserInfoView. Both methods build the same chain: a NetWorkManager request,
 * ResponseTransformer's result handling, then SchedulerProvider's schedulers, ending in a
 * BaseObserver. That observer's overrides send data, token expiry and API errors to separate view
 * callbacks. Every callback checks mView first, because the view can be absent when a response
 * arrives.
 */
package com.meltenex.mkdg.ui.me.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.user.MeUserInfoBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.me.pv.view.UserInfoView;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {
    public void getInfo() {
        // Result handling comes before scheduling, and the observer receives the whole Response
        // wrapper rather than its data, so the view unwraps it.
        NetWorkManager.getRequest().getMeUserInfo()
                .compose(ResponseTransformer.<MeUserInfoBean>handleResult())
                .compose(SchedulerProvider.getInstance().<Response<MeUserInfoBean>>applySchedulers())
                .subscribe(new BaseObserver<Response<MeUserInfoBean>>() {
                    @Override
                    public void onNext(Response<MeUserInfoBean> meUserInfoBeanResponse) {
                        // Skipping the call when mView is null avoids a NullPointerException if
                        // the view is gone by the time the request finishes.
                        if (mView != null) {
                            mView.getInfoSuccess(meUserInfoBeanResponse);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String s, String msg) {
                        if (mView != null) {
                            mView.loginInvalid(s, msg);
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

    public void updateIcon(String path) {
        // path is passed to updateUserPhoto as given, and the outcome reports through
        // updateSuccess or updateFail.
        NetWorkManager.getRequest().updateUserPhoto(path)
                .compose(ResponseTransformer.<Object>handleResult())
                .compose(SchedulerProvider.getInstance().<Response<Object>>applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onTokenInvalid(String s, String msg) {
                        if (mView != null) {
                            mView.loginInvalid(s, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            mView.updateFail(e);
                        }
                    }

                    @Override
                    public void onNext(Response<Object> objectResponse) {
                        if (mView != null) {
                            mView.updateSuccess(objectResponse);
                        }
                    }
                });
    }
}
