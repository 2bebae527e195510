/*
 * Fetches attendance for one class on one day and passes the result to a BBClassAttendView. The
 * request from NetWorkManager is run through ResponseTransformer.handleResult and
 * SchedulerProvider.applySchedulers. A BaseObserver then routes data, an invalid token or an
 * ApiException to the matching view method.
 */
package com.meltenex.mkdg.ui.bb_attend.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.bb_attend.BBTClaAttendBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.bb_attend.pv.view.BBClassAttendView;

public class BBClassAttendPresenter extends BasePresenter<BBClassAttendView> {

    /**
     * dayTime and classId are forwarded unchanged. Repeated calls are not cancelled, so a slower
     * earlier reply can land after a newer one.
     */
    public void getInfo(String dayTime, String classId) {
        NetWorkManager.getRequest().getBBClaAttend(dayTime, classId)
                .compose(ResponseTransformer.<BBTClaAttendBean>handleResult())
                .compose(SchedulerProvider.<Response<BBTClaAttendBean>>getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<BBTClaAttendBean>>() {
                    @Override
                    public void onNext(Response<BBTClaAttendBean> bbTClaAttendBeanResponse) {
                        // Each callback checks mView on its own because the view is read when the
                        // reply lands, not when getInfo was called; a null view means the reply is
                        // discarded.
                        if (mView != null) {
                            mView.getInfoSuccess(bbTClaAttendBeanResponse);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String errorCode,String errorMessage) {
                        if (mView != null) {
                            mView.loginInvalid(errorCode,errorMessage);
                        }
                    }

                    // Only ApiException failures are forwarded here; other error kinds are left to
                    // whatever BaseObserver itself does with them.
                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            mView.getInfoFail(e);
                        }
                    }
                });
    }
}
