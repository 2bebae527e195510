/*
 * Lists sign-in records for a class on a day and posts punch-card updates, reporting to a
 * BBSignInView. getList and updateCard each build a request, run it through
 * ResponseTransformer.handleResult and SchedulerProvider.applySchedulers, and subscribe a
 * BaseObserver. getList reports through getListSuccess and getListFail, updateCard through
 * nextSuccess and nextFail, and both use loginInvalid for an invalid token. The presenter holds no
 * state of its own, so a refreshed list after an update only comes from a new getList call.
 */
package com.meltenex.mkdg.ui.bb_attend.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.bb_attend.BBSignInBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.bb_attend.pv.view.BBSignInView;

import java.util.List;

public class BBSignInPresenter extends BasePresenter<BBSignInView> {

    /**
     * All four parameters are forwarded as strings, in the same order, to getBBSignList; none is
     * checked here.
     */
    public void getList(String classId, String dayTime, String punchCardType, String type) {
        NetWorkManager.getRequest().getBBSignList(classId, dayTime, punchCardType, type)
                .compose(ResponseTransformer.<List<BBSignInBean>>handleResult())
                .compose(SchedulerProvider.<Response<List<BBSignInBean>>>getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<List<BBSignInBean>>>() {
                    @Override
                    public void onNext(Response<List<BBSignInBean>> listResponse) {
                        // mView is checked in each callback because the reply comes after getList
                        // returns; a null view drops the result.
                        if (mView != null) {
                            mView.getListSuccess(listResponse);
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
                            mView.getListFail(e);
                        }
                    }
                });
    }

    public void updateCard(String dayTime, String babyIds, String punchCardType, String cardStatus) {
        // The reply body is typed Object and is not read here; nextSuccess receives the whole
        // Response.
        NetWorkManager.getRequest().addBBSignCard(dayTime, babyIds, punchCardType, cardStatus)
                .compose(ResponseTransformer.<Object>handleResult())
                .compose(SchedulerProvider.<Response<Object>>getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> responseNext) {
                        if (mView != null) {
                            mView.nextSuccess(responseNext);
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
                        // Update failures go to nextFail, separate from getListFail, so a failed
                        // update is reported apart from a failed load.
                        if (mView != null) {
                            mView.nextFail(e);
                        }
                    }
                });
    }
}
