/*
 * Fetches the PaidMonitorParentBean list for one id and reports it to PaidMonitorParentView. The
 * request passes through handleResult and the shared schedulers. A BaseObserver then forwards
 * success, token-invalid and other failures to getParentListSuccess, loginInvalid and
 * getParentListFail, only while mView is non-null.
 */
package com.meltenex.mkdg.ui.me.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.me.PaidMonitorParentBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.me.pv.view.PaidMonitorParentView;

import java.util.List;

public class PaidMonitorParentPresenter extends BasePresenter<PaidMonitorParentView> {

    public PaidMonitorParentPresenter() {
    }

    /**
     * id goes to getPaidMonitorParentList unchanged. The list inside the Response is not replaced
     * with an empty one when null, so the view must allow for null data.
     */
    public void getList(String id) {
        NetWorkManager.getRequest().getPaidMonitorParentList(id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<List<PaidMonitorParentBean>>>() {
                    @Override
                    public void onNext(Response<List<PaidMonitorParentBean>> response) {
                        if (mView != null) {
                            mView.getParentListSuccess(response);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String errorCode, String message) {
                        if (mView != null) {
                            mView.loginInvalid(errorCode, message);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            // The ApiException is passed through as is; nothing here retries or
                            // converts it.
                            mView.getParentListFail(e);
                        }
                    }
                });
    }

}
