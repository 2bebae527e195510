/*
 * Runs three one-shot notice actions against a CommonOperationView: deleting a notice, setting its
 * audit state and recording a share. Delete and audit both report through operationSuccess and
 * operationFail, so the callback alone does not say which action finished. Every callback checks
 * mView first, and in all three requests an invalid token goes to loginInvalid.
 */
package com.meltenex.mkdg.ui.notice.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.common.view.CommonOperationView;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;

public class NoticeInfoPresenter extends BasePresenter<CommonOperationView> {

    //删除通知
    public void delData(String id) {
        // The id is sent as given, and the response is passed to operationSuccess untyped, as
        // Response<Object>.
        NetWorkManager.getRequest().delNotice(id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> homePageInfosBeanResponse) {
                        if (null != mView) {
                            mView.operationSuccess(homePageInfosBeanResponse);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (null != mView) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (null != mView) {
                            mView.operationFail(e);
                        }
                    }
                });
    }

    //审核通知
    public void auditData(String id, String state) {
        // state is sent as given, with no check here; the outcome is reported through the same
        // callbacks as delData.
        NetWorkManager.getRequest().auditNotice(id, state)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> homePageInfosBeanResponse) {
                        if (null != mView) {
                            mView.operationSuccess(homePageInfosBeanResponse);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (null != mView) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (null != mView) {
                            mView.operationFail(e);
                        }
                    }
                });
    }

    /**
     * Takes no input and does not pass its result to the view; an invalid token is the only
     * outcome the view hears about.
     */
    public void addPerformanceShare() {
        NetWorkManager.getRequest().addCampusNewsShare("")
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> homePageInfosBeanResponse) {
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (null != mView) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                    }
                });
    }


}
