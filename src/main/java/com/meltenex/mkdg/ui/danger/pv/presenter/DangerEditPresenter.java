/*
 * Submits a new hazard report. addData sends the title, content and photo through addHiddenDanger,
 * runs the result through ResponseTransformer.handleResult and the scheduler transformer, and
 * reports back to the attached DangerEditView. Success goes to editSuccess, an invalid token to
 * loginInvalid, and other API failures to editFail.
 */
package com.meltenex.mkdg.ui.danger.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.CommonEmptyData;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.danger.pv.view.DangerEditView;

public class DangerEditPresenter extends BasePresenter<DangerEditView> {

    /**
     * The three strings are passed to the request unchanged, in title, content, photo order.
     */
    public void addData(String title, String content, String photo) {
        NetWorkManager.getRequest().addHiddenDanger(title, content, photo)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<CommonEmptyData>>() {
                    @Override
                    public void onNext(Response<CommonEmptyData> result) {
                        // When mView is null there is no view to report to, so the result is
                        // dropped; both failure callbacks do the same.
                        if (mView != null) {
                            mView.editSuccess(result);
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
                        if (mView != null) {
                            mView.editFail(e);
                        }
                    }
                });
    }
}
