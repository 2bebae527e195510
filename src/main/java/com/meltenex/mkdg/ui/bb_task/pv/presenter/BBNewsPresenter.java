/*
 * Lists, loads and deletes course entries for a BBNewsView. Each method builds a request, composes
 * the result transformer and then the scheduler transformer, and subscribes an observer that
 * forwards success, token-invalid and API-failure callbacks to the view only while mView is
 * non-null. The three methods report success through separate view methods, but all of them send
 * API failures to getListFail.
 */
package com.meltenex.mkdg.ui.bb_task.pv.presenter;

import com.alibaba.fastjson.JSONObject;
import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.bb_task.BBNewsBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.bb_task.pv.view.BBNewsView;
import com.meltenex.mkdg.ui.bb_task.response.CommTaskPage;

public class BBNewsPresenter extends BasePresenter<BBNewsView> {

    /**
     * Page and class id are passed through as strings with the fixed value "20" between them, so a
     * call with page "3" sends "3", "20" and the class id; every call sends that same second value
     * unless the literal is edited.
     */
    public void getList(String page, String classId) {
        NetWorkManager.getRequest().getBBNewsList( page, "20", classId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<CommTaskPage<BBNewsBean>>>(){

                    @Override
                    public void onNext(Response<CommTaskPage<BBNewsBean>> response) {
                        if (null != mView) {
                            mView.getListSuccess(response);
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
                            // getListFail also receives failures from courseinfo and delcourse
                            // below, so its handler must not assume a list request is the one that
                            // failed.
                            mView.getListFail(e);
                        }
                    }
                });
    }
    /**
     * Uses the same courseinfo request as AddCurriculumPresenter, but reports success through
     * getInfoSuccess on this view.
     */
    public void courseinfo(String courseid) {
        NetWorkManager.getRequest().courseinfo(courseid)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<JSONObject>>(){

                    @Override
                    public void onNext(Response<JSONObject> response) {
                        if (null != mView) {
                            mView.getInfoSuccess(response);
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
                            mView.getListFail(e);
                        }
                    }
                });
    }
    /**
     * Deletes by course id and reports success through DELSuccess; the presenter keeps no list of
     * its own, so any removal from the displayed data is left to the view's callback.
     */
    public void delcourse(String courseid) {
        NetWorkManager.getRequest().delcourse(courseid)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<JSONObject>>(){

                    @Override
                    public void onNext(Response<JSONObject> response) {
                        if (null != mView) {
                            mView.DELSuccess(response);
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
                            mView.getListFail(e);
                        }
                    }
                });
    }
}
