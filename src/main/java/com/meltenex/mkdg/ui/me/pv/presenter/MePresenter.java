/*
 * Loads a MeUserInfoBean through getMeUserInfo and reports it to MeView. The request goes through
 * handleResult and the shared schedulers. A BaseObserver then sends success, token-invalid and
 * other failures to getInfoSuccess, loginInvalid and getInfoFail respectively, skipping each call
 * when mView is null.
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
import com.meltenex.mkdg.ui.me.pv.view.MeView;

public class MePresenter extends BasePresenter<MeView> {

    public MePresenter() {
    }

    public void getInfo() {
        NetWorkManager.getRequest().getMeUserInfo()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<MeUserInfoBean>>() {
                    @Override
                    public void onNext(Response<MeUserInfoBean> response) {
                        if (mView != null) {
                            // The whole Response is forwarded, so the view reads the
                            // MeUserInfoBean out of it and handles null data itself.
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
                        // Failures other than token-invalid arrive here as an ApiException and are
                        // passed through unchanged.
                        if (mView != null) {
                            mView.getInfoFail(e);
                        }
                    }
                });
    }


}
