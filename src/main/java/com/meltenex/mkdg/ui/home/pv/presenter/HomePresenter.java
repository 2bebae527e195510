/*
 * Drives the home screen's network calls: merged home data, the menu list, and two string lookups.
 * Each method builds a chain from NetWorkManager's request interface, composes
 * ResponseTransformer.handleResult and then the shared schedulers, and subscribes a BaseObserver.
 * That observer forwards results to the HomeView only while mView is non-null. Every request sends
 * token-invalid callbacks to loginInvalid. The merge and menu requests report API errors to
 * mergeFail and tabFail, while the two string lookups pass nothing to the view on an API error.
 */
package com.meltenex.mkdg.ui.home.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.home.HomeMenuBean;
import com.meltenex.mkdg.bean.result.home.HomeMergeBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.home.pv.view.HomeView;

public class HomePresenter extends BasePresenter<HomeView> {
    public void homeMerge() {
        // Fetches the merged home payload in one request. The whole Response goes to mergeSuccess,
        // so the view unpacks the data itself.
        NetWorkManager.getRequest().getHomeMerge()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<HomeMergeBean>>() {
                    @Override
                    public void onNext(Response<HomeMergeBean> response) {
                        if (mView != null)
                            mView.mergeSuccess(response);
                    }

                    @Override
                    public void onTokenInvalid(String localAction, String loginMsg) {
                        if (mView != null)
                            mView.loginInvalid(localAction, loginMsg);
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null)
                            mView.mergeFail(e);

                    }
                });
    }

    /**
     * Same menu request as HomeMenuPresenter but with the argument "1". Results reach tabSuccess
     * or tabFail on this presenter's view.
     */
    public void homeMemu() {
        NetWorkManager.getRequest().getHomeMenu("1")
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



    /**
     * Despite its name, this method calls the unread() request. Its string result is delivered to
     * the view's get_app_key.
     */
    public void get_app_key() {
        NetWorkManager.getRequest().unread()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<String>>() {
                    @Override
                    public void onNext(Response<String> response) {
                        // Only the data payload is passed on, not the Response wrapper that the
                        // merge and menu callbacks hand over.
                        if (mView != null)
                            mView.get_app_key(response.getData());
                    }

                    @Override
                    public void onTokenInvalid(String localAction, String loginMsg) {
                        if (mView != null)
                            mView.loginInvalid(localAction, loginMsg);
                    }

                    @Override
                    public void onFailApiException(ApiException e) {

                    }
                });
    }

    public void get_token() {
        // Requests a token string. The data payload goes to the view's get_token, and token expiry
        // still routes to loginInvalid like the other calls.
        NetWorkManager.getRequest().get_token()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<String>>() {
                    @Override
                    public void onNext(Response<String> response) {
                        if (mView != null)
                            mView.get_token(response.getData());
                    }

                    @Override
                    public void onTokenInvalid(String localAction, String loginMsg) {
                        if (mView != null)
                            mView.loginInvalid(localAction, loginMsg);
                    }

                    @Override
                    public void onFailApiException(ApiException e) {

                    }
                });
    }
}
