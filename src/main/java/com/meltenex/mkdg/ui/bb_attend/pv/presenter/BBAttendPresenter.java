/*
 * Loads the attendance summary for one date and reports it to a BBAttendView. getInfo sends the
 * date unchanged through the same request chain used by the other presenters in this package. Its
 * observer maps each overridden callback to one view method: data to getInfoSuccess, token failure
 * to loginInvalid, and an ApiException to getInfoFail.
 */
package com.meltenex.mkdg.ui.bb_attend.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.bb_attend.BBAllAttendBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.bb_attend.pv.view.BBAttendView;

public class BBAttendPresenter extends BasePresenter<BBAttendView> {

    /**
     * No check is made on date; a null or malformed value goes straight to getBBAllAttend.
     */
    public void getInfo(String date) {
        NetWorkManager.getRequest().getBBAllAttend(date)
                .compose(ResponseTransformer.<BBAllAttendBean>handleResult())
                .compose(SchedulerProvider.<Response<BBAllAttendBean>>getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<BBAllAttendBean>>() {
                    @Override
                    public void onNext(Response<BBAllAttendBean> bbAllAttendBeanResponse) {
                        if (mView != null) {
                            mView.getInfoSuccess(bbAllAttendBeanResponse);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String errorCode,String errorMessage) {
                        // A token failure is reported through loginInvalid with the raw code and
                        // message instead of through getInfoFail.
                        if (mView != null) {
                            mView.loginInvalid(errorCode,errorMessage);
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
}
