/*
 * Fetches the approval chain for an application and asks the server for the duration between two
 * times, passing each result to its own pair of WorkCommonApprovalView callbacks. The two methods
 * send separate requests, and nothing in this class orders them, so a view calling both must
 * handle their results in either order. Both use the shared chain of a NetWorkManager request,
 * ResponseTransformer.handleResult, the SchedulerProvider schedulers and a BaseObserver. Both send
 * token failures to loginInvalid.
 */
package com.meltenex.mkdg.ui.work.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.work.ApplyProcessGroupBean;
import com.meltenex.mkdg.bean.result.work.WorkDurationBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.work.pv.view.WorkCommonApprovalView;

public class WorkCommonApprovalPresenter extends BasePresenter<WorkCommonApprovalView> {

    /**
     * 功能描述 : 获取工作申请审批流程
     *
     * @return void
     */
    public void getApplyProcess(String approvalType, String dayNum) {
        // The chain depends on both approvalType and dayNum, so it has to be fetched
        // again if either changes.
        NetWorkManager.getRequest().getWorkApplyProcess(approvalType, dayNum)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<ApplyProcessGroupBean>>() {
                    @Override
                    public void onNext(Response<ApplyProcessGroupBean> bean) {
                        if (mView != null) {
                            // The approval chain arrives as a Response wrapping
                            // ApplyProcessGroupBean and is handed over unchanged.
                            mView.getApprovalProcessSuccess(bean);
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
                        // A failure here goes to getApprovalProcessFail, kept apart from the
                        // duration failure so the view can tell the two requests apart.
                        if (mView != null)
                            mView.getApprovalProcessFail(e);
                    }
                });
    }

    /**
     * 功能描述 : 获取工作申请时长
     *
     * @return void
     */
    public void getDuration(String startTime, String endTime,
                            String computeType, String isEvection) {
        // The duration comes from the server, not from local arithmetic. The four values are sent
        // in this order, with computeType third and isEvection last.
        NetWorkManager.getRequest().getWorkDuration(startTime, endTime, computeType,isEvection)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<WorkDurationBean>>() {
                    @Override
                    public void onNext(Response<WorkDurationBean> bean) {
                        if (mView != null) {
                            // This class holds nothing that could cancel an earlier request. If
                            // getDuration is called twice before the first returns, both results
                            // reach reckonDurationSuccess in whatever order they come back.
                            mView.reckonDurationSuccess(bean);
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
                        // Only an API failure reaches reckonDurationFail. A token failure goes to
                        // loginInvalid instead.
                        if (mView != null)
                            mView.reckonDurationFail(e);
                    }
                });
    }
}
