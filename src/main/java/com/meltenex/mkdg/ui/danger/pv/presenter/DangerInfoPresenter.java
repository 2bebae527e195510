/*
 * Loads one hazard record and submits a decision on it for a DangerInfoView. getInfo fetches the
 * record by d_id, and approvalHiddenDanger sends d_id together with a status string. Both requests
 * pass through ResponseTransformer.handleResult and the scheduler transformer and report back
 * through a BaseObserver. Each routes success, an invalid token and other API failures to separate
 * view methods, and ignores all three when mView is null. The two requests are independent, and
 * neither waits for nor cancels the other.
 */
package com.meltenex.mkdg.ui.danger.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.danger.DangerInfoBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.CommonEmptyData;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.danger.pv.view.DangerInfoView;

public class DangerInfoPresenter extends BasePresenter<DangerInfoView> {

    /**
     * getInfoSuccess receives the whole Response, so the view unwraps the DangerInfoBean itself.
     */
    public void getInfo(String d_id) {
        NetWorkManager.getRequest().getHiddenDangerInfo(d_id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<DangerInfoBean>>() {
                    @Override
                    public void onNext(Response<DangerInfoBean> result) {
                        if (mView != null) {
                            mView.getInfoSuccess(result);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (mView != null) {
                            // An invalid token is reported through loginInvalid instead of
                            // getInfoFail.
                            mView.loginInvalid(code, msg);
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
     * status is sent unchanged. The response type is CommonEmptyData, so the view only learns
     * whether the approval request succeeded or failed.
     */
    public void approvalHiddenDanger(String d_id, String status) {
        NetWorkManager.getRequest().approvalHiddenDanger(d_id, status)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<CommonEmptyData>>() {
                    @Override
                    public void onNext(Response<CommonEmptyData> result) {
                        if (mView != null) {
                            mView.approvalSuccess(result);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        // The token handling matches getInfo, so both requests send the user down
                        // the same login-invalid path.
                        if (mView != null) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            mView.approvalFail(e);
                        }
                    }
                });
    }
}
