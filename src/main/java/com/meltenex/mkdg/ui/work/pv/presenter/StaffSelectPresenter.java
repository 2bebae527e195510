/*
 * Fetches the full staff list in one request and hands it to the attached StaffSelectView as a
 * Response wrapping a List of StaffSelectBean. Failures go to getDataFail and token failures go to
 * loginInvalid.
 */
package com.meltenex.mkdg.ui.work.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.work.StaffSelectBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.work.pv.view.StaffSelectView;

import java.util.List;

public class StaffSelectPresenter extends BasePresenter<StaffSelectView> {

    /**
     * 功能描述 : 获取所有员工信息
     *
     * @return void
     */
    public void getData() {
        // The only argument is the fixed "1", and getData takes no parameters, so every call sends
        // the same request.
        NetWorkManager.getRequest().getAllTeacherList("1")
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<List<StaffSelectBean>>>() {
                    @Override
                    public void onNext(Response<List<StaffSelectBean>> bean) {
                        if (mView != null) {
                            // The list is not checked for emptiness here, so an empty list reaches
                            // getDataSuccess like any other.
                            mView.getDataSuccess(bean);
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
                        // An API failure goes to getDataFail only when a view is attached.
                        // Otherwise it is dropped.
                        if (mView != null)
                            mView.getDataFail(e);
                    }
                });
    }

}
