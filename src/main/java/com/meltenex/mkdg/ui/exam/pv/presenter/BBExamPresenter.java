/*
 * Requests a child's health check record, and the list of check statuses for a date, and passes
 * each result to the attached BBExamView. Both calls compose the response transformer and the
 * scheduler provider before subscribing. Every callback checks mView for null, so a response that
 * arrives after the view is gone is dropped. Both requests report an invalid token through
 * loginInvalid, but only getInfo reports API failures.
 */
package com.meltenex.mkdg.ui.exam.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.exam.BBExamBean;
import com.meltenex.mkdg.bean.result.exam.ExamStatusBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.exam.pv.view.BBExamView;

import java.util.List;

public class BBExamPresenter extends BasePresenter<BBExamView> {
    /**
     * Each call starts a separate request and the subscription is not kept, so nothing here
     * cancels an earlier request. Overlapping calls may reach the view in any order.
     */
    public void getInfo(String stu_id, String time) {
        NetWorkManager.getRequest().getBabyExam(stu_id, time)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<BBExamBean>>() {
                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (mView != null) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            mView.getInfoFail(e);
                        }
                    }

                    @Override
                    public void onNext(Response<BBExamBean> response) {
                        if (mView != null) {
                            mView.getInfoSuccess(response);
                        }
                    }
                });
    }

    /**
     * Unlike getInfo, this request has no failure path to the view. The view hears only of success
     * or an invalid token, so its status display stays unchanged when the request fails.
     */
    public void getStatus(String babyId, String date) {
        NetWorkManager.getRequest().getBabyExamStatusList(babyId, date)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<List<ExamStatusBean>>>() {
                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (mView != null) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        // Status loading failures are ignored.
                    }

                    @Override
                    public void onNext(Response<List<ExamStatusBean>> response) {
                        if (mView != null) {
                            mView.getStatusSuccess(response);
                        }
                    }
                });
    }
}
