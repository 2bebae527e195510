/*
 * Submits a new send-student entry built from a baby id, an image URL and a title, and reports the
 * result through the shared CommonOperationView. On success the view gets the whole response, on
 * failure the ApiException itself, and on an invalid login a call to loginInvalid.
 */
package com.meltenex.mkdg.ui.me.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.common.view.CommonOperationView;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;

public class SendStuAddPresenter extends BasePresenter<CommonOperationView> {

    public void addData(String babyId, String imageUrl, String title) {
        // babyId, imageUrl and title go to the server unchecked, so any validation happens there.
        NetWorkManager.getRequest().addSendStudent(babyId, imageUrl, title)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> response) {
                        // There is no data check, so any response that reaches onNext counts as
                        // success, whatever its data holds.
                        if (mView == null) return;
                        mView.operationSuccess(response);
                    }

                    @Override
                    public void onTokenInvalid(String showMsg, String code) {
                        if (mView != null) {
                            mView.loginInvalid(showMsg, code);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            // The exception is passed whole, so the view chooses which message to
                            // show from it.
                            mView.operationFail(e);
                        }
                    }
                });
    }

}
