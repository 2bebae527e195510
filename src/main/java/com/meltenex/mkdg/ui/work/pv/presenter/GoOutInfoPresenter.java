/*
 * Drives the go-out detail screen: getInfo loads one record, approvalApply sends a decision on it,
 * and revokeApply withdraws it. Each call forwards its arguments to the matching request, passes
 * it through the result and scheduler transformers, and reports to GoOutInfoView. approvalApply
 * and revokeApply share nextSuccess and nextFail, so the view cannot tell from the callback alone
 * which action finished.
 */
package com.meltenex.mkdg.ui.work.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.work.GoOutInfoBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.work.pv.view.GoOutInfoView;

/**
 * Detail, approve and revoke for one go-out record. Every request fixes "2" in the slot where
 * LeaveInfoPresenter passes its approval type argument, so this presenter always acts with that
 * one value.
 */
public class GoOutInfoPresenter extends BasePresenter<GoOutInfoView> {

    public void getInfo(String id, String isMark){
        // Here the fixed "2" sits in the middle, as approval_type, and isMark comes last, the same
        // order as getWorkLeaveInfo.
        NetWorkManager.getRequest().getWorkGoOutInfo(id, "2", isMark)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<GoOutInfoBean>>() {
                    @Override
                    public void onNext(Response<GoOutInfoBean> baseResponse) {
                        if (mView != null) {
                            // The full Response goes to the view, which must handle missing data
                            // itself.
                            mView.getInfoSuccess(baseResponse);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String e, String msg) {
                        if (mView != null) {
                            mView.loginInvalid(e, msg);
                        }

                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            // Load failures go to getInfoFail, apart from the action failures that
                            // use nextFail.
                            mView.getInfoFail(e);
                        }

                    }
                });
    }

    /**
     * status, process_id and refuse_content pass through unchanged. Nothing here checks
     * refuse_content against status.
     */
    public void approvalApply(String id, String status, String process_id, String refuse_content){
        // The fixed "2" goes between process_id and refuse_content. This is the same slot
        // LeaveInfoPresenter fills with approval_type.
        NetWorkManager.getRequest().approvalWork(id, status, process_id, "2", refuse_content)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> baseResponse) {
                        if (mView != null) {
                            // A successful approval and a successful revoke both reach
                            // nextSuccess.
                            mView.nextSuccess(baseResponse);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String e, String msg) {
                        if (mView != null) {
                            // Token failures go to loginInvalid in all three requests, never to
                            // nextFail.
                            mView.loginInvalid(e, msg);
                        }

                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            mView.nextFail(e);
                        }

                    }
                });
    }

    public void revokeApply(String id){
        // Revoke sends only id and the fixed "2".
        NetWorkManager.getRequest().revokeWorkApproval(id, "2")
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> baseResponse) {
                        if (mView != null) {
                            // Same nextSuccess as approvalApply, so the view must track which
                            // action it started.
                            mView.nextSuccess(baseResponse);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String e, String msg) {
                        if (mView != null) {
                            mView.loginInvalid(e, msg);
                        }

                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            // Revoke failures also use nextFail, carrying the ApiException.
                            mView.nextFail(e);
                        }

                    }
                });
    }

}
