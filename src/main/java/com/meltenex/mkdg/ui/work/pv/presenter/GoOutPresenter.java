/*
 * Submits a new go-out application. The seven String fields go to addWorkGoOut in the order
 * received, and GoOutView hears addSuccess with the raw response, loginInvalid on a token failure,
 * or addFail with the ApiException.
 */
package com.meltenex.mkdg.ui.work.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.work.pv.view.GoOutView;

public class GoOutPresenter extends BasePresenter<GoOutView> {

    public void addData(String start_time, String end_time, String duration,
                        String egress_content, String mark_ids, String images, String approval_data) {
        // All seven arguments are String and matched by position, so this parameter order must
        // stay in step with addWorkGoOut. Swapped values would still compile.
        NetWorkManager.getRequest().addWorkGoOut(start_time, end_time, duration,
                egress_content, mark_ids, images, approval_data)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> baseResponse) {
                        if (mView != null) {
                            mView.addSuccess(baseResponse);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String e, String msg) {
                        if (mView != null) {
                            // Token failures bypass addFail and go to loginInvalid.
                            mView.loginInvalid(e, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            mView.addFail(e);
                        }

                    }
                });
    }
}
