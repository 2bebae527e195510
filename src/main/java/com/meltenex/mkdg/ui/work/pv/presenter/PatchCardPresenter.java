/*
 * Submits a new patch-card application built from seven String fields and reports the result to
 * the attached PatchCardView. Success goes to addSuccess, an API failure to addFail, and a token
 * failure to loginInvalid. The request is built by NetWorkManager, passed through
 * ResponseTransformer.handleResult and the SchedulerProvider schedulers, then subscribed once per
 * call. Nothing is cached, so calling addData twice sends two requests.
 */
package com.meltenex.mkdg.ui.work.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.work.pv.view.PatchCardView;

public class PatchCardPresenter extends BasePresenter<PatchCardView> {

    /**
     * 功能描述 : 添加补卡申请
     *
     * @return void
     */
    public void addData(String cardTime, String missingContent, String markIds,
                        String punchCardNum, String images, String approvalData, String shiftId) {
        // The seven String parameters are passed on in the order they are received. A swap such as
        // markIds with punchCardNum still compiles, so keep this order matched to
        // addWorkPatchCard.
        NetWorkManager.getRequest().addWorkPatchCard(cardTime, missingContent, markIds, punchCardNum, images, approvalData, shiftId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> bean) {
                        if (mView != null) {
                            // The response type is Response<Object>, so the view gets only the
                            // wrapper, with no typed payload to read.
                            mView.addSuccess(bean);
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
                        // This is skipped when mView is null, and then this class passes the
                        // failure nowhere else.
                        if (mView != null)
                            mView.addFail(e);
                    }
                });
    }
}
