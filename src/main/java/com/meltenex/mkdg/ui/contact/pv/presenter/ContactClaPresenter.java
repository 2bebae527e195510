/*
 * Fetches the contacts of one class, optionally narrowed by a keyword, and forwards the outcome to
 * ContactClaView. getData is the only entry point, and each call starts an independent request.
 * The view therefore receives one callback per call, and with several calls in flight the replies
 * land in completion order, which need not match call order.
 */
package com.meltenex.mkdg.ui.contact.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.conact.ContactClaBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.contact.pv.view.ContactClaView;

public class ContactClaPresenter extends BasePresenter<ContactClaView> {

    /**
     * Fetches the contacts for classId. keyWord is passed through unchanged, so the caller
     * chooses the search filter.
     */
    public void getData(String classId,String keyWord) {
        // Result handling is composed before the scheduler setup. The subscriber then maps success
        // to getDataSuccess, an invalid token to loginInvalid and an API error to getDataFail.
        NetWorkManager.getRequest().getContactClaData(classId, keyWord)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<ContactClaBean>>() {
                    @Override
                    public void onNext(Response<ContactClaBean> responseData) {
                        if (mView != null) {
                            mView.getDataSuccess(responseData);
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
                            mView.getDataFail(e);
                        }
                    }
                });
    }
}
