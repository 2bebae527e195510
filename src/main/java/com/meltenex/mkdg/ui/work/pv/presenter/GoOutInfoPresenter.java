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
 * LeaveInfoPresenter passes its use_role argument, so this presenter always acts with that one
 * value.
 */
public class GoOutInfoPresenter extends BasePresenter<GoOutInfoView> {

    public void getInfo(String leaveId, String leaveType){
        // Here the fixed "2" sits in the middle and leaveType comes last. This order differs from
        // getWorkLeaveInfo, so the two calls cannot be swapped by name alone.
        NetWorkManager.getRequest().getWorkGoOutInfo(leaveId, "2", leaveType)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<GoOutInfoBean>>() {
                    @Override
                    public void onNext(Response<GoOutInfoBean> baseResponse) {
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

    public void approvalApply(String approval_id, String leave_id, String approval_content, String approval_remark){
        // The fixed "2" goes between approval_content and approval_remark. This is the same slot
        // LeaveInfoPresenter fills with use_role.
        NetWorkManager.getRequest().approvalWork(approval_id, leave_id, approval_content, "2", approval_remark)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> baseResponse) {
                        if (mView != null) {
                            // Approve and revoke both report through nextSuccess and nextFail. If
                            // both run at once, the view cannot tell which one finished.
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

    public void revokeApply(String leave_id){
        // Revoke sends no approval_id, only leave_id and the fixed "2".
        NetWorkManager.getRequest().revokeWorkApproval(leave_id, "2")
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
