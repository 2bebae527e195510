/*
 * Creates a group chat from the given text and reports the created record to
 * ContactGroupCreateView. createData sends the text unchanged through the shared result handler
 * and scheduler setup. Success delivers the ContactCreateBean inside its Response to
 * createSuccess, an invalid token goes to loginInvalid, and an API error goes to createFail with
 * the ApiException itself.
 */
package com.meltenex.mkdg.ui.contact.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.conact.ContactCreateBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.contact.pv.view.ContactGroupCreateView;

public class ContactGroupCreatePresenter extends BasePresenter<ContactGroupCreateView> {

    /**
     * Each call is a separate request with nothing to block repeats, so calling it twice, for
     * example on a double tap, sends two create requests.
     */
    public void createData(String text) {
        NetWorkManager.getRequest().createContactGroupChat(text)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<ContactCreateBean>>() {
                    @Override
                    public void onNext(Response<ContactCreateBean> responseData) {
                        if (mView != null) {
                            mView.createSuccess(responseData);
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
                            mView.createFail(e);
                        }
                    }
                });
    }
}
