/*
 * Drives the leave detail screen with three requests: getInfo loads a record, approvalApply sends
 * a decision, and revokeApply withdraws it. Each forwards its arguments to the matching request
 * through the result and scheduler transformers and reports to LeaveInfoView. Both actions report
 * through nextSuccess and nextFail, so the view has to track which one it started.
 */
package com.meltenex.mkdg.ui.work.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.work.LeaveInfoBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.work.pv.view.LeaveInfoView;

/**
 * Detail, approve and revoke for a leave record. The caller supplies the approval type on each
 * call, where GoOutInfoPresenter fixes it at "2".
 */
public class LeaveInfoPresenter extends BasePresenter<LeaveInfoView> {
    public void getInfo(String id, String approvalType, String isMark) {
        // Arguments go in the order id, approvalType, isMark, the same as in
        // getWorkGoOutInfo.
        NetWorkManager.getRequest().getWorkLeaveInfo(id, approvalType, isMark)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<LeaveInfoBean>>() {
                    @Override
                    public void onNext(Response<LeaveInfoBean> baseResponse) {
                        if (mView != null) {
                            // The whole Response is handed over, so a missing body is the view's
                            // to handle.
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
                            // Load failures use getInfoFail, separate from the nextFail used by
                            // the two actions.
                            mView.getInfoFail(e);
                        }

                    }
                });
    }

    public void approvalApply(String id, String status, String process_id, String refuse_content, String approval_type) {
        // approval_type is the last parameter here, but it is sent before refuse_content. Keep
        // that order when editing either signature.
        NetWorkManager.getRequest().approvalWork(id, status, process_id, approval_type, refuse_content)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> baseResponse) {
                        if (mView != null) {
                            // Approval success shares nextSuccess with revokeApply.
                            mView.nextSuccess(baseResponse);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String e, String msg) {
                        if (mView != null) {
                            // Token errors go to loginInvalid, never to nextFail.
                            mView.loginInvalid(e, msg);
                        }

                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            // The ApiException is passed as is for the view to show or inspect.
                            mView.nextFail(e);
                        }

                    }
                });
    }

    public void revokeApply(String id, String approval_type) {
        // Revoke needs only the record id and the approval type.
        NetWorkManager.getRequest().revokeWorkApproval(id, approval_type)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> baseResponse) {
                        if (mView != null) {
                            // Same nextSuccess as approvalApply. The callback alone does not say
                            // which action ended.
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
                            // Revoke failures use nextFail as well.
                            mView.nextFail(e);
                        }
                    }
                });
    }
}
