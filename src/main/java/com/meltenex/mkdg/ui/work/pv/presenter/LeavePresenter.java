/*
 * Backs the leave application screen: getType fetches the list of leave types and addData submits
 * an application. addData forwards eight String fields by position to addWorkLeave and reports
 * addSuccess, loginInvalid or addFail to LeaveView. getType hands the whole Response holding a
 * List of LeaveTypeBean to getTypeSuccess.
 */
package com.meltenex.mkdg.ui.work.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.work.LeaveTypeBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.work.pv.view.LeaveView;

import java.util.List;

public class LeavePresenter extends BasePresenter<LeaveView> {
    public void addData(String vacation_id, String start_time, String end_time,
                        String duration,    String leave_content,
                        String mark_ids, String images, String approval_data) {
        // The eight String arguments are matched by position, so keep this list and addWorkLeave's
        // parameters in the same order. Swapping two would still compile.
        NetWorkManager.getRequest().addWorkLeave(vacation_id, start_time, end_time,
                duration, leave_content, mark_ids, images, approval_data)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> baseResponse) {
                        if (mView != null) {
                            // The raw Response<Object> goes to the view. No body is read here.
                            mView.addSuccess(baseResponse);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String e, String msg) {
                        if (mView != null) {
                            mView.loginInvalid(e, msg);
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

    public void getType() {
        // The type list request takes no arguments.
        NetWorkManager.getRequest().getWorkLeaveTypeList()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<List<LeaveTypeBean>>>() {
                    @Override
                    public void onNext(Response<List<LeaveTypeBean>> baseResponse) {
                        if (mView != null) {
                            // The list is not checked for null or empty here. The view gets the
                            // wrapper as is.
                            mView.getTypeSuccess(baseResponse);

                        }
                    }

                    @Override
                    public void onTokenInvalid(String e, String msg) {
                        if (mView != null) {
                            // Token failures go to loginInvalid, the same as in addData.
                            mView.loginInvalid(e, msg);
                        }

                    }

                    @Override
                    public void onFailApiException(ApiException e) {

                    }
                });
    }

}
