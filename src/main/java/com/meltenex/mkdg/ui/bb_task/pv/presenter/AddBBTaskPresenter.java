/*
 * Sends a new task built from text, image, video, music and type fields to the server and reports
 * the outcome to a CommonOperationView. The request observable goes through
 * ResponseTransformer.handleResult and then the scheduler transformer before it is subscribed, and
 * each of the three callbacks reaches the view only while mView is non-null, so a result that
 * arrives with no view attached is dropped.
 */
package com.meltenex.mkdg.ui.bb_task.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.common.view.CommonOperationView;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;

public class AddBBTaskPresenter extends BasePresenter<CommonOperationView> {

    /**
     * All seven arguments go to addBbTask unchanged and in the same order; nothing is checked
     * here, so empty or null values reach the request exactly as the caller gave them.
     */
    public void addData( String classId, String content, String images, String vodVideoId, String musicUrl, String taskType, String videoImage ) {
        NetWorkManager.getRequest().addBbTask( classId, content, images, vodVideoId, musicUrl, taskType, videoImage)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>(){

                    @Override
                    public void onNext(Response<Object> response) {
                        if (null != mView) {
                            mView.operationSuccess(response);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String message) {
                        if (null != mView) {
                            mView.loginInvalid(code,message);
                        }
                    }

                    @Override
                    public void onFailApiException( ApiException e) {
                        if (null != mView) {
                            mView.operationFail(e);
                        }
                    }
                });
    }
}
