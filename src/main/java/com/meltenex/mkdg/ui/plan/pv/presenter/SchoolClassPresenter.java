/*
 * Backs the class picker with three requests. getClassList loads the school's classes, addPlan
 * saves a weekly plan, and copyPlan copies a plan for the given class. Each request goes through
 * handleResult and the shared schedulers, and then through BaseObserver, which splits results into
 * success, invalid token and API failure. addPlan and copyPlan both report through addSuccess and
 * addFail, so the view cannot tell which of them finished. All callbacks skip delivery when mView
 * is null.
 */
package com.meltenex.mkdg.ui.plan.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.plan.SchoolClassBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.CommonEmptyData;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.plan.pv.view.SchoolClassView;

import java.util.List;

public class SchoolClassPresenter extends BasePresenter<SchoolClassView> {

    /**
     * The class list is returned to the view whole, inside the response wrapper. The view reads
     * the list and builds rows from it.
     */
    public void getClassList() {
        NetWorkManager.getRequest().getSchoolClassList()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<List<SchoolClassBean>>>() {
                    @Override
                    public void onNext(Response<List<SchoolClassBean>> response) {
                        if (mView != null) {
                            // Delivery is guarded because the view may detach while the request is
                            // in flight.
                            mView.getListSuccess(response);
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
                            mView.getListFail(e);
                        }
                    }
                });
    }

    /**
     * This is the same save request as EditWeeklyPlanPresenter.addPlan, with the parameters passed
     * through unchanged.
     */
    public void addPlan(String classId, String planType, String planImage, String planData) {
        NetWorkManager.getRequest().addWeeklyPlan(classId, planType, planImage, planData)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<CommonEmptyData>>() {
                    @Override
                    public void onNext(Response<CommonEmptyData> response) {
                        if (mView != null) {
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

    /**
     * Only the class id is sent. The copy itself happens in the remote request.
     */
    public void copyPlan(String classId) {
        NetWorkManager.getRequest().copyWeeklyPlan(classId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<CommonEmptyData>>() {
                    @Override
                    public void onNext(Response<CommonEmptyData> response) {
                        if (mView != null) {
                            // Shares addSuccess with addPlan. A view that starts both requests
                            // gets two indistinguishable callbacks.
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
                            // Copy failures also arrive as addFail, carrying the exception's
                            // message.
                            mView.addFail(e);
                        }
                    }
                });

    }

}
