/*
 * Loads the details of one paid-monitor record by id and hands them to a
 * PaidMonitorRecordInfoView. The request goes through the shared result transformer and scheduler
 * setup. A BaseStringObserver then routes the outcome to one of three view calls: success with the
 * unwrapped data, failure with a message, or an invalid login.
 */
package com.meltenex.mkdg.ui.me.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.me.PaidMonitorRecordInfoBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.response.BaseStringObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.me.pv.view.PaidMonitorRecordInfoView;

public class PaidMonitorRecordInfoPresenter extends BasePresenter<PaidMonitorRecordInfoView> {

    /**
     * Each call starts its own subscription, so calling twice gives two separate sets of
     * callbacks.
     */
    public void getInfo(String id) {
        NetWorkManager.getRequest().getPaidMonitorRecordInfo(id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseStringObserver<Response<PaidMonitorRecordInfoBean>>() {
                    @Override
                    public void onNext(Response<PaidMonitorRecordInfoBean> response) {
                        // Every callback checks mView first, so a result that arrives while no
                        // view is set is dropped without error.
                        if (mView == null) return;
                        // Null data is reported as a failure with a fixed message, so
                        // getInfoSuccess never receives null.
                        if (response.getData() != null) {
                            mView.getInfoSuccess(response.getData());
                        } else {
                            mView.getInfoFail("暂无详情信息");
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
                        if (mView != null) {
                            mView.getInfoFail(message);
                        }
                    }
                });
    }

}
