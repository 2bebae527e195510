/*
 * Loads the attendance sheet for one month and reports it to AttendanceSheetView. monthTime goes
 * to getWorkAttendanceSheet unchanged. The whole Response is passed on success, and failures carry
 * the ApiException.
 */
package com.meltenex.mkdg.ui.work.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.work.AttendanceSheetGroupBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.work.pv.view.AttendanceSheetView;

public class AttendanceSheetPresenter extends BasePresenter<AttendanceSheetView> {
    public void getData(String monthTime){
        NetWorkManager.getRequest().getWorkAttendanceSheet(monthTime)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<AttendanceSheetGroupBean>>() {
                    @Override
                    public void onNext(Response<AttendanceSheetGroupBean> baseResponse) {
                        if (mView != null) {
                            // Unlike AttendRulePresenter, data is not checked for null here. The
                            // view receives the wrapper and must handle an empty body.
                            mView.getDataSuccess(baseResponse);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String e, String msg) {
                        if (mView != null) {
                            // Token failures are routed to loginInvalid rather than getDataFail.
                            mView.loginInvalid(e, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            mView.getDataFail(e);
                        }

                    }
                });
    }

}
