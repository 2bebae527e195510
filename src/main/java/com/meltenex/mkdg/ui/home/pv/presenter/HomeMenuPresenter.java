/*
 * Requests the home menu with the argument "2" and forwards the outcome to the attached view. The
 * request is composed first with ResponseTransformer.handleResult and then with the shared
 * schedulers before a BaseObserver subscribes. A success goes to tabSuccess, an invalid token goes
 * to loginInvalid and an API error goes to tabFail. Every callback is skipped while mView is null.
 */
package com.meltenex.mkdg.ui.home.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.home.HomeMenuBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.home.pv.view.HomeMenuView;

public class HomeMenuPresenter extends BasePresenter<HomeMenuView> {
    public void homeMenu() {
        // HomePresenter.homeMemu makes this same request with "1" and calls the same view methods.
        // Only this argument differs between the two.
        NetWorkManager.getRequest().getHomeMenu("2")
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<HomeMenuBean>>() {
                    @Override
                    public void onNext(Response<HomeMenuBean> response) {
                        if (mView != null)
                            mView.tabSuccess(response);
                    }

                    @Override
                    public void onTokenInvalid(String localAction, String loginMsg) {
                        if (mView != null)
                            mView.loginInvalid(localAction, loginMsg);
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null)
                            mView.tabFail(e);

                    }
                });
    }


}
