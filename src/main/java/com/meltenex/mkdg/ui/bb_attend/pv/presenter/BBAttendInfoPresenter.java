/*
 * Fetches the attendance card details for one baby on one day and hands the outcome to a
 * BBAttendInfoView. getInfo builds the request from NetWorkManager and passes it through
 * ResponseTransformer.handleResult and then SchedulerProvider. It then subscribes a BaseObserver
 * whose three overridden callbacks forward data, an invalid token or an ApiException to the view
 * held in mView.
 */
package com.meltenex.mkdg.ui.bb_attend.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.bb_attend.BBAttendInfoBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.bb_attend.pv.view.BBAttendInfoView;

public class BBAttendInfoPresenter extends BasePresenter<BBAttendInfoView> {

    public void getInfo(String dayTime, String babyId) {
        // handleResult is composed before applySchedulers, and its output is typed
        // Response<BBAttendInfoBean>, which is why the scheduler step is parameterised on the
        // wrapped type rather than the bean.
        NetWorkManager.getRequest().getBBAttendCardInfo(dayTime, babyId)
                .compose(ResponseTransformer.<BBAttendInfoBean>handleResult())
                .compose(SchedulerProvider.<Response<BBAttendInfoBean>>getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<BBAttendInfoBean>>() {
                    @Override
                    public void onNext(Response<BBAttendInfoBean> bbAttendInfoBeanResponse) {
                        // The reply arrives after getInfo returns, so mView is re-read here; if it
                        // is null by then the result is dropped.
                        if (mView != null) {
                            mView.getInfoSuccess(bbAttendInfoBeanResponse);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String errorCode,String errorMessage) {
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
