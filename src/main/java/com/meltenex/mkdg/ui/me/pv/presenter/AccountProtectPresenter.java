/*
 * Drives an account-protection screen through three independent server calls: fetching its info,
 * updating its status and deleting a login device by id. Each public method gets a request
 * observable from NetWorkManager.getRequest(). It passes that through
 * ResponseTransformer.handleResult() and then the schedulers from SchedulerProvider. It then
 * subscribes a BaseObserver whose callbacks forward the outcome to mView, the view field inherited
 * from BasePresenter. mView is the only state the methods share. They keep no fields of their own,
 * and this class needs no particular call order.
 */
package com.meltenex.mkdg.ui.me.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.me.AccountProtectBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.me.pv.view.AccountProtectView;

public class AccountProtectPresenter extends BasePresenter<AccountProtectView> {

    public AccountProtectPresenter() {
    }

    /**
     * Success hands the whole Response, not just its data, to getInfoSuccess, so unwrapping is
     * left to the view. Other failures go to getInfoFail.
     */
    public void getInfo() {
        NetWorkManager.getRequest().getAccountProtectInfo()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<AccountProtectBean>>() {
                    @Override
                    public void onNext(Response<AccountProtectBean> response) {
                        // Every callback re-checks mView because the reply arrives after subscribe
                        // returns. If mView is null at that point, the result is dropped with no
                        // other handling.
                        if (mView != null) {
                            mView.getInfoSuccess(response);
                        }
                    }

                    // Token-invalid replies take a separate path from other failures. All three
                    // methods send them to the same loginInvalid callback, passing the error code
                    // and message through unchanged.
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
     * Takes no argument, so the new status is decided entirely by the server. The view learns the
     * outcome only through updateSuccess or updateFail.
     */
    public void updateData() {
        NetWorkManager.getRequest().updateAccountProtectStatus()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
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

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            mView.updateFail(e);
                        }
                    }
                });
    }

    /**
     * id is passed straight to delLoginDevice with no null or empty check. Success and failure are
     * reported through delSuccess and delFail.
     */
    public void delData(String id) {
        NetWorkManager.getRequest().delLoginDevice(id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> response) {
                        if (mView != null) {
                            mView.delSuccess(response);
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
                            mView.delFail(e);
                        }
                    }
                });
    }

}
