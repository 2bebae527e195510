/*
 * Loads an existing weekly plan and saves a new one for the edit screen. Each request is passed
 * through ResponseTransformer.handleResult and then onto the app's schedulers. The result is
 * routed back to the view through BaseObserver callbacks: success, invalid token, or API failure.
 * Every callback checks mView first, so a response arriving after the view has detached is
 * dropped.
 */
package com.meltenex.mkdg.ui.plan.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.plan.WeeklyPlanBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.CommonEmptyData;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.plan.pv.view.EditWeeklyPlanVew;

public class EditWeeklyPlanPresenter extends BasePresenter<EditWeeklyPlanVew> {
    /**
     * Uses the same request and success or failure routing as WeeklyPlanPresenter.getPlan, but
     * reports to the edit view.
     */
    public void getPlan(String classId) {
        NetWorkManager.getRequest().getWeeklyPlan(classId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<WeeklyPlanBean>>() {
                    @Override
                    public void onNext(Response<WeeklyPlanBean> response) {
                        // mView can be null by the time the asynchronous response arrives, so
                        // delivery is skipped in that case.
                        if (mView != null) {
                            mView.planSuccess(response);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (mView != null) {
                            // An expired or invalid token is reported separately from ordinary
                            // failures, so the view can handle the login instead of showing
                            // planFail.
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            mView.planFail(e);
                        }
                    }
                });
    }

    /**
     * All four strings are passed to the request unchanged. The caller is responsible for building
     * planData, for example from the edited row beans.
     */
    public void addPlan(String classId, String planType, String planImage, String planData) {
        NetWorkManager.getRequest().addWeeklyPlan(classId, planType, planImage, planData)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<CommonEmptyData>>() {
                    @Override
                    public void onNext(Response<CommonEmptyData> response) {
                        if (mView != null) {
                            // A successful save carries no payload, only the response wrapper.
                            mView.addSuccess(response);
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
                            mView.addFail(e);
                        }
                    }
                });

    }
}
