/*
 * Sends a new dynamic post to the server and reports the outcome to an attached
 * CommonOperationView. addData passes its six strings to NetWorkManager's addDynamic request,
 * composes ResponseTransformer.handleResult() and the scheduler provider, then subscribes with a
 * BaseObserver. That observer's callbacks forward success, an invalid token or an ApiException to
 * the matching view method.
 */
package com.meltenex.mkdg.ui.dynamic.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.common.view.CommonOperationView;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;

public class DynamicAddPresenter extends BasePresenter<CommonOperationView> {

    /**
     * All six values are sent exactly as given, with no checks in this method, so empty or null
     * values reach the request unchanged.
     */
    public void addData(String content, String images, String vodVideoId, String classId, String type, String videoImage) {
        NetWorkManager.getRequest().addDynamic(content, images, vodVideoId, classId, type, videoImage).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> result) {
                        // The view may be detached by the time the reply arrives; this null check
                        // then drops the result without notice.
                        if (mView != null) {
                            mView.operationSuccess(result);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String errorCode, String msg) {
                        if (mView != null)
                            mView.loginInvalid(errorCode, msg);
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null)
                            mView.operationFail(e);
                    }
                });
    }
}
