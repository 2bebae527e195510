/*
 * Fetches three paged approval lists for ApprovalView: those the user submitted, those waiting for
 * the user, and those the user has handled. Each method sends the caller's page plus a fixed page
 * size, passes the call through ResponseTransformer.handleResult and the scheduler transformer,
 * then answers through the same three view methods. Because all three lists share getListSuccess
 * and getListFail, the view must itself remember which list it last asked for when a result comes
 * back.
 */
package com.meltenex.mkdg.ui.work.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.work.ApprovalBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.work.pv.view.ApprovalView;

public class ApprovalPresenter extends BasePresenter<ApprovalView> {

    //我发起的
    public void getMeSubmit(String page){
        // The page size is fixed at "20" here and in the other two lists. page is forwarded as the
        // caller's String without parsing, so paging is driven entirely by the view.
        NetWorkManager.getRequest().getApprovalMeSubmit(page, "20")
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<CommPage<ApprovalBean>>>() {
                    @Override
                    public void onNext(Response<CommPage<ApprovalBean>> baseResponse) {
                        // mView is checked in every callback because the answer arrives after the
                        // call returns. When it is null the result is simply dropped.
                        if (mView != null) {
                            // The whole Response wrapper is passed on, not just its data, so any
                            // check for an empty page is left to the view.
                            mView.getListSuccess(baseResponse);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String e, String msg) {
                        if (mView != null) {
                            // Token failures go to loginInvalid with both strings unchanged, kept
                            // apart from ordinary API errors.
                            mView.loginInvalid(e, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            // The ApiException object itself is handed over, so the view can read
                            // its details.
                            mView.getListFail(e);
                        }

                    }
                });
    }

    //待我审批的
    public void getNeedMe(String page, String status){
        // Unlike getMeSubmit, this list also sends status, forwarded unchanged after the fixed
        // "20".
        NetWorkManager.getRequest().getApprovalNeedMe(page, "20", status)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<CommPage<ApprovalBean>>>() {
                    @Override
                    public void onNext(Response<CommPage<ApprovalBean>> baseResponse) {
                        // Results of this list land in the same getListSuccess as the other two
                        // lists.
                        if (mView != null) {
                            mView.getListSuccess(baseResponse);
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
                            mView.getListFail(e);
                        }
                    }
                });
    }


    //我审批的
    public void getMakeMe(String page,String is_unread){
        // Same shape as getNeedMe, only a different request, whose third field is is_unread.
        NetWorkManager.getRequest().getApprovalMakeMe(page, "20", is_unread)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<CommPage<ApprovalBean>>>() {
                    @Override
                    public void onNext(Response<CommPage<ApprovalBean>> baseResponse) {
                        // Again the same getListSuccess, so the view tells this list apart only by
                        // what it last requested.
                        if (mView != null) {
                            mView.getListSuccess(baseResponse);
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
                            mView.getListFail(e);
                        }
                    }
                });
    }

}
