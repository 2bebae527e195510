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
 * Detail, approve and revoke for a leave record. The caller supplies use_role on each call, where
 * GoOutInfoPresenter fixes it at "2".
 */
public class LeaveInfoPresenter extends BasePresenter<LeaveInfoView> {
    public void getInfo(String leaveId, String leaveType, String use_role) {
        // Arguments go in the order leaveId, leaveType, use_role, which differs from
        // getWorkGoOutInfo.
        NetWorkManager.getRequest().getWorkLeaveInfo(leaveId, leaveType, use_role)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<LeaveInfoBean>>() {
                    @Override
                    public void onNext(Response<LeaveInfoBean> baseResponse) {
                        if (mView != null) {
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
                            mView.getInfoFail(e);
                        }

                    }
                });
    }

    public void approvalApply(String approval_id, String leave_id, String approval_content, String approval_remark, String use_role) {
        // use_role is the last parameter here, but it is sent before approval_remark. Keep that
        // order when editing either signature.
        NetWorkManager.getRequest().approvalWork(approval_id, leave_id, approval_content, use_role, approval_remark)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> baseResponse) {
                        if (mView != null) {
                            // Approve and revoke share nextSuccess and nextFail, so overlapping
                            // calls are indistinguishable in the view.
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
                            mView.nextFail(e);
                        }

                    }
                });
    }

    public void revokeApply(String leave_id, String use_role) {
        // Revoke needs no approval_id, only the record and the role value.
        NetWorkManager.getRequest().revokeWorkApproval(leave_id, use_role)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> baseResponse) {
                        if (mView != null) {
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
                            mView.nextFail(e);
                        }
                    }
                });
    }
}
