/*
 * Loads one travel application's details, withdraws it, or submits an approval decision on it,
 * sending each outcome to the attached TravelInfoView. Each method makes one NetWorkManager
 * request and passes it through ResponseTransformer.handleResult and the SchedulerProvider
 * schedulers before subscribing a BaseObserver. All three share loginInvalid for token failures.
 * The withdraw and approve paths also share nextSuccess and nextFail, so the view must remember
 * which action it started.
 */
package com.meltenex.mkdg.ui.work.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.work.TravelInfoBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.work.pv.view.TravelInfoView;

public class TravelInfoPresenter extends BasePresenter<TravelInfoView> {

    /**
     * 功能描述 : 获取工作申请数据
     *
     * @return void
     */
    public void getInfo(String applyId, String isMark) {
        // "3" sits second, between applyId and isMark. Every request in this class carries that
        // same "3", where PatchCardInfoPresenter passes "4".
        NetWorkManager.getRequest().getWorkTravelInfo(applyId, "3",isMark)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<TravelInfoBean>>() {
                    @Override
                    public void onNext(Response<TravelInfoBean> bean) {
                        if (mView != null) {
                            // The view receives the whole Response and takes the TravelInfoBean
                            // from it. Nothing is unwrapped or checked here.
                            mView.getInfoSuccess(bean);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (mView != null) {
                            // A token failure never reaches getInfoFail. It is routed to
                            // loginInvalid instead.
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
        // The request sends only applyId and the fixed "3". It has no status or reason, unlike
        // approvalApply.
        NetWorkManager.getRequest().revokeWorkApproval(applyId, "3")
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> bean) {
                        if (mView != null) {
                            // Success carries a Response<Object>, so the view learns only that the
                            // withdrawal went through.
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
        // As in the other approval call, all five arguments are Strings. "3" is fourth, so
        // swapping status and processId would still compile.
        NetWorkManager.getRequest().approvalWork(applyId, status,processId, "3",refuseContent)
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
                        // A failed approval is reported through nextFail, the same callback as a
                        // failed withdrawal.
                        if (mView != null)
                            mView.nextFail(e);
                    }
                });
    }
}
