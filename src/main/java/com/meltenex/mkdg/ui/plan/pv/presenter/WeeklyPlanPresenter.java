/*
 * Fetches the weekly plan of one class for the read-only fragment. The request passes through
 * handleResult and the shared schedulers, and the outcome goes to planSuccess, loginInvalid or
 * planFail on the attached view.
 */
package com.meltenex.mkdg.ui.plan.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.plan.WeeklyPlanBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.plan.pv.view.WeeklyPlanView;

public class WeeklyPlanPresenter extends BasePresenter<WeeklyPlanView> {
    /**
     * classId is forwarded unchanged. The fragment passes "" when its arguments carry no class_id.
     */
    public void getPlan(String classId) {
        NetWorkManager.getRequest().getWeeklyPlan(classId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<WeeklyPlanBean>>() {
                    @Override
                    public void onNext(Response<WeeklyPlanBean> response) {
                        // Skipped when the view has detached, so a late response cannot reach a
                        // destroyed fragment.
                        if (mView != null) {
                            mView.planSuccess(response);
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
                        // Ordinary API failures land here. Token problems go to loginInvalid
                        // instead.
                        if (mView != null) {
                            mView.planFail(e);
                        }
                    }
                });
    }
}
