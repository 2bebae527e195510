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

/**
 * Submits a leave request and loads the list of leave types. Both requests report token
 * invalidation through loginInvalid.
 */
public class LeavePresenter extends BasePresenter<LeaveView> {
    public void addData(String role_id, String leave_title, String pl_type,
                        String user_leave_type,    String leave_content,
                        String start_time, String end_time, String time_num) {
        // The eight String arguments are forwarded in the order they arrive. A swapped start_time
        // and end_time, for example, still compiles.
        NetWorkManager.getRequest().addWorkLeave(role_id, leave_title, pl_type,
                user_leave_type, leave_content, start_time, end_time, time_num)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> baseResponse) {
                        if (mView != null) {
                            // The raw Response<Object> is handed over and its body is not
                            // inspected here.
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
        NetWorkManager.getRequest().getWorkLeaveTypeList()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<List<LeaveTypeBean>>>() {
                    @Override
                    public void onNext(Response<List<LeaveTypeBean>> baseResponse) {
                        if (mView != null) {
                            // The whole Response is passed on. The list inside is not checked for
                            // null or emptiness here, so the view must handle both cases.
                            mView.getTypeSuccess(baseResponse);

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

                    }
                });
    }

}
