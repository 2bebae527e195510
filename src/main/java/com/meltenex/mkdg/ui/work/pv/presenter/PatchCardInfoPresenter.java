/*
 * Loads one patch-card application's details, withdraws it, or submits an approval decision on it,
 * each as a single network request whose outcome goes to the attached PatchCardInfoView. All three
 * methods build the same chain: a request from NetWorkManager, then
 * ResponseTransformer.handleResult, then the SchedulerProvider schedulers, then a subscribed
 * BaseObserver. Every callback checks mView first, so a result that arrives while no view is
 * attached is dropped by this class. revokeApply and approvalApply report through the same
 * nextSuccess and nextFail pair, so the callback alone does not tell the view which of the two
 * finished.
 */
package com.meltenex.mkdg.ui.work.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.work.PatchCardInfoBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.work.pv.view.PatchCardInfoView;

public class PatchCardInfoPresenter extends BasePresenter<PatchCardInfoView> {

    /**
     * 功能描述 : 获取工作申请数据
     *
     * @return void
     */
    public void getInfo(String applyId, String isMark) {
        // The fixed "4" goes second, between applyId and isMark. The revoke and approval requests
        // below pass the same "4", and TravelInfoPresenter passes "3" in the matching places.
        NetWorkManager.getRequest().getWorkPatchCardInfo(applyId, "4",isMark)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<PatchCardInfoBean>>() {
                    @Override
                    public void onNext(Response<PatchCardInfoBean> bean) {
                        if (mView != null) {
                            // The whole Response wrapper is handed over, not just its data, so the
                            // view reads the PatchCardInfoBean payload from it itself.
                            mView.getInfoSuccess(bean);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (mView != null) {
                            // In every method of this class a token failure goes to loginInvalid,
                            // not to that method's own failure callback.
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null)
                            mView.getInfoFail(e);
                    }
                });
    }

    /**
     * 功能描述 : 撤销申请
     *
     * @return void
     */
    public void revokeApply(String applyId) {
        // Only applyId varies here. The second argument is always "4", so the same applyId always
        // produces the same request.
        NetWorkManager.getRequest().revokeWorkApproval(applyId, "4")
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> bean) {
                        if (mView != null) {
                            // nextSuccess is shared with approvalApply, so a view that starts both
                            // needs its own record of which one it started.
                            mView.nextSuccess(bean);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (mView != null) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null)
                            mView.nextFail(e);
                    }
                });
    }

    /**
     * 功能描述 : 审批
     *
     * @return void
     */
    public void approvalApply(String applyId, String status,String processId, String refuseContent) {
        // All five arguments are Strings, so a wrong order would still compile. The literal goes
        // fourth, between processId and refuseContent.
        NetWorkManager.getRequest().approvalWork(applyId, status,processId, "4",refuseContent)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> bean) {
                        if (mView != null) {
                            mView.nextSuccess(bean);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (mView != null) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        // A failed approval lands in nextFail, the same callback a failed revoke
                        // uses.
                        if (mView != null)
                            mView.nextFail(e);
                    }
                });
    }
}
