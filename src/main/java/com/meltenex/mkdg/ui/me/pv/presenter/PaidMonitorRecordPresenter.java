/*
 * Fetches one page of paid-monitor records and reports the list, or a failure message, to a
 * PaidMonitorRecordView. No paging state is kept here. The caller supplies pageIndex on every
 * call, and the second request argument is always the fixed string "20".
 */
package com.meltenex.mkdg.ui.me.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.me.PaidMonitorRecordBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.response.BaseStringObserver;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.me.pv.view.PaidMonitorRecordView;

public class PaidMonitorRecordPresenter extends BasePresenter<PaidMonitorRecordView> {

    /**
     * pageIndex is a String passed through as is, so the caller formats it and tracks which page
     * comes next.
     */
    public void getList(String pageIndex) {
        NetWorkManager.getRequest().getPaidMonitorRecordList(pageIndex, "20")
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseStringObserver<Response<CommPage<PaidMonitorRecordBean>>>() {
                    @Override
                    public void onNext(Response<CommPage<PaidMonitorRecordBean>> response) {
                        if (mView == null) return;
                        // The page and its list are both checked, so a missing page or a missing
                        // list gives getListFail with the fixed message; an empty but present list
                        // still counts as success.
                        if (response.getData() != null && response.getData().getList() != null) {
                            mView.getListSuccess(response.getData().getList());
                        } else {
                            mView.getListFail("暂无列表");
                        }
                    }

                    @Override
                    public void onTokenInvalid(String showMsg, String code) {
                        if (mView != null) {
                            mView.loginInvalid(showMsg, code);
                        }
                    }

                    @Override
                    public void onFailApiException(String message) {
                        // With BaseStringObserver the failure arrives as a plain message string
                        // and goes to the same getListFail used for the null-data case.
                        if (mView != null) {
                            mView.getListFail(message);
                        }
                    }
                });
    }


}
