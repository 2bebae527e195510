/*
 * Loads the list of dynamics awaiting approval, one page at a time, and submits approval
 * decisions, forwarding each reply to a DynamicApprovalView. Both methods build a request through
 * NetWorkManager, compose ResponseTransformer.handleResult() and the scheduler provider, then
 * subscribe with a BaseObserver whose callbacks reach the view only while mView is not null. A
 * token error goes to loginInvalid from either method. Other API errors go to getListFail or
 * nextFail, depending on which call made them.
 */
package com.meltenex.mkdg.ui.dynamic.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.dynamic.DynamicApprovalBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.dynamic.pv.view.DynamicApprovalView;

public class DynamicApprovalPresenter extends BasePresenter<DynamicApprovalView> {
    public void getList(String page) {
        // Page size "20" and audit_state "1" are fixed, so only the page changes between
        // requests.
        NetWorkManager.getRequest().getDynamicApprovalList(page, "20", "1").compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<CommPage<DynamicApprovalBean>>>() {

                    @Override
                    public void onNext(Response<CommPage<DynamicApprovalBean>> result) {
                        if (mView != null) {
                            // The whole Response with its CommPage is handed over unchecked, so
                            // the view must handle a null page or a null list itself.
                            mView.getListSuccess(result);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String errorCode, String msg) {
                        if (mView != null)
                            mView.loginInvalid(errorCode, msg);
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null)
                            mView.getListFail(e);
                    }
                });
    }

    /**
     * dynamicId and approvalState are sent unchanged; which approvalState values are valid is left
     * to the caller and the server, not checked here.
     */
    public void approvalData(String dynamicId, String approvalState) {
        NetWorkManager.getRequest().approvalDynamic(dynamicId, approvalState).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {

                    @Override
                    public void onNext(Response<Object> result) {
                        if (mView != null) {
                            mView.nextSuccess(result);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String errorCode, String msg) {
                        if (mView != null)
                            mView.loginInvalid(errorCode, msg);
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null)
                            mView.nextFail(e);
                    }
                });
    }
}
