/*
 * Requests a page of approval records through getBBLeaveList and delivers the
 * CommPage<ApprovalBean> reply, an invalid token or an ApiException to a BBLeaveView. The
 * presenter keeps no page counter, so the caller must track which page to ask for next.
 */
package com.meltenex.mkdg.ui.bb_attend.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.work.ApprovalBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.bb_attend.pv.view.BBLeaveView;

/**
 * Loads one page of the leave approval list and reports it to the attached view.
 */
public class BBLeavePresenter extends BasePresenter<BBLeaveView> {

    public void getList(String page) {
        // "20" is the fixed page size, so repeated calls with the same page send identical
        // requests.
        NetWorkManager.getRequest().getBBLeaveList(page, "20")
                .compose(ResponseTransformer.<CommPage<ApprovalBean>>handleResult())
                .compose(SchedulerProvider.<Response<CommPage<ApprovalBean>>>getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<CommPage<ApprovalBean>>>() {
                    @Override
                    public void onNext(Response<CommPage<ApprovalBean>> approvalBeanResponse) {
                        // The whole Response is passed on and the view reads the page contents
                        // itself; a null mView drops it.
                        if (mView != null) {
                            mView.getListSuccess(approvalBeanResponse);
                        }
                    }

                    // A token failure goes to loginInvalid with its code and message, separate
                    // from getListFail, so a list load can end in either of two failure callbacks.
                    @Override
                    public void onTokenInvalid(String errorCode,String errorMessage) {
                        if (mView != null) {
                            mView.loginInvalid(errorCode,errorMessage);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            mView.getListFail(e);
                        }
                    }
                });
    }
}
