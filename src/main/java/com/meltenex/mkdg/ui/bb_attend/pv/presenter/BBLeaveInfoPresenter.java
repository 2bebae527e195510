/*
 * Works on one leave record: getInfo loads its details, approvalApply sends a status, processId
 * and refuseContent for it, and revokeApply calls revokeWorkApproval on it. Each request carries
 * the fixed literal "5" among its parameters and runs through ResponseTransformer.handleResult and
 * SchedulerProvider.applySchedulers. A BaseObserver then reports to the BBLeaveInfoView in mView.
 * getInfo reports through getInfoSuccess and getInfoFail, while the two actions share nextSuccess
 * and nextFail, so the callback alone does not tell the view which action finished. All three use
 * loginInvalid for an invalid token.
 */
package com.meltenex.mkdg.ui.bb_attend.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.bb_attend.BBLeaveInfoBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.bb_attend.pv.view.BBLeaveInfoView;

public class BBLeaveInfoPresenter extends BasePresenter<BBLeaveInfoView> {

    /**
     * id and isMark are forwarded as given, with "5" fixed between them; isMark is passed as a
     * string with no check on its value.
     */
    public void getInfo(String id, String isMark) {
        NetWorkManager.getRequest().getBBLeaveInfo(id, "5", isMark)
                .compose(ResponseTransformer.<BBLeaveInfoBean>handleResult())
                .compose(SchedulerProvider.<Response<BBLeaveInfoBean>>getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<BBLeaveInfoBean>>() {
                    @Override
                    public void onNext(Response<BBLeaveInfoBean> bbLeaveInfoBeanResponse) {
                        if (mView != null) {
                            mView.getInfoSuccess(bbLeaveInfoBeanResponse);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String errorCode,String errorMessage) {
                        if (mView != null) {
                            mView.loginInvalid(errorCode,errorMessage);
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
     * Parameters go out in the order id, status, processId, "5", refuseContent, so the literal sits
     * between processId and refuseContent.
     */
    public void approvalApply(String id, String status, String processId, String refuseContent) {
        // The result is typed Object, so the presenter reads nothing from the reply and only
        // forwards it to nextSuccess.
        NetWorkManager.getRequest().approvalWork(id, status, processId, "5", refuseContent)
                .compose(ResponseTransformer.<Object>handleResult())
                .compose(SchedulerProvider.<Response<Object>>getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> bbLeaveInfoBeanResponse) {
                        // The parameter name is reused from getInfo, but here it holds a
                        // Response<Object>, not a leave info bean.
                        if (mView != null) {
                            mView.nextSuccess(bbLeaveInfoBeanResponse);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String errorCode,String errorMessage) {
                        if (mView != null) {
                            mView.loginInvalid(errorCode,errorMessage);
                        }
                    }

                    // An ApiException goes to nextFail, not getInfoFail, which keeps action
                    // failures apart from load failures.
                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            mView.nextFail(e);
                        }
                    }
                });
    }

    /**
     * Revoking sends the record id and "5" only.
     */
    public void revokeApply(String id) {
        // This call shares nextSuccess and nextFail with approvalApply, so a view that issues both
        // must track which one it started in order to read the callback correctly.
        NetWorkManager.getRequest().revokeWorkApproval(id, "5")
                .compose(ResponseTransformer.<Object>handleResult())
                .compose(SchedulerProvider.<Response<Object>>getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> bbLeaveInfoBeanResponse) {
                        if (mView != null) {
                            mView.nextSuccess(bbLeaveInfoBeanResponse);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String errorCode,String errorMessage) {
                        if (mView != null) {
                            mView.loginInvalid(errorCode,errorMessage);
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
