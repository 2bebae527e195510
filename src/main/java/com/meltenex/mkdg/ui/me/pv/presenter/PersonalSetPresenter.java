/*
 * Backs a personal settings screen with three independent requests: latest version info, account
 * cancellation and the current user's profile. Each uses the same chain of result transformer,
 * schedulers and a BaseObserver. Each hands the whole Response, not just its data, to the matching
 * success method of PersonalSetView. Only a success or an invalid login reaches the view, because
 * the API-failure handlers are empty. The methods share no state and can be called in any order.
 */
package com.meltenex.mkdg.ui.me.pv.presenter;

import com.alibaba.fastjson.JSONObject;
import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.me.NewVersionBean;
import com.meltenex.mkdg.bean.result.user.MeUserInfoBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.me.pv.view.PersonalSetView;

public class PersonalSetPresenter extends BasePresenter<PersonalSetView> {

    // 请求新版本信息
    public void getVersion() {
        // "2" is a fixed argument of the version request, and callers cannot change it.
        NetWorkManager.getRequest().getNewVersion("2")
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<NewVersionBean>>() {
                    @Override
                    public void onNext(Response<NewVersionBean> t) {
                        if (mView != null) {
                            // The whole Response is passed, so the view must call getData itself
                            // and handle a null there.
                            mView.getVersionSuccess(t);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String showMsg, String code) {
                        if (mView != null) {
                            mView.loginInvalid(showMsg, code);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                    }
                });
    }


    /**
     * Takes no arguments and sends the request as soon as it is called; nothing here asks for
     * confirmation first, so any prompt belongs to the caller.
     */
    public void usercancel() {
        NetWorkManager.getRequest().usercancel()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<JSONObject>>() {
                    @Override
                    public void onNext(Response<JSONObject> t) {
                        if (mView != null) {
                            // The raw JSONObject response is handed over unread, so the view
                            // decides what a successful cancellation means for it.
                            mView.getusercancelSuccess(t);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String showMsg, String code) {
                        if (mView != null) {
                            mView.loginInvalid(showMsg, code);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                    }
                });
    }


    // 获取用户信息
    public void getInfo() {
        // Unlike the id-based getInfo methods of the detail presenters, this one takes no id and
        // passes the whole Response to the view.
        NetWorkManager.getRequest().getMeUserInfo()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<MeUserInfoBean>>() {
                    @Override
                    public void onNext(Response<MeUserInfoBean> t) {
                        if (mView != null) {
                            mView.getInfoSuccess(t);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String showMsg, String code) {
                        if (mView != null) {
                            mView.loginInvalid(showMsg, code);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                    }
                });
    }
}
