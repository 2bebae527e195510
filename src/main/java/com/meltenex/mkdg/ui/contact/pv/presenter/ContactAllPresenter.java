/*
 * Loads the full contact list from the network and hands the result to the attached
 * ContactAllView. getContact builds one request, passes it through the shared result handler and
 * then the scheduler setup, and subscribes with a BaseObserver. That observer routes each outcome
 * to a single view method: data to getContactSuccess, an invalid token to loginInvalid, and an API
 * error to getContactFail.
 */
package com.meltenex.mkdg.ui.contact.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.conact.ContactAllBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.contact.pv.view.ContactAllView;

public class ContactAllPresenter extends BasePresenter<ContactAllView> {

    public ContactAllPresenter() {
    }

    public void getContact(){
        NetWorkManager.getRequest().getContactAll()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<ContactAllBean>>() {
                    @Override
                    public void onNext(Response<ContactAllBean> responseData) {
                        // The reply arrives asynchronously, so mView may be null by then; each
                        // callback drops the result in that case.
                        if (mView != null){
                            mView.getContactSuccess(responseData);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg){
                        if (mView != null) {
                            mView.loginInvalid(code,msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null){
                            mView.getContactFail(e);
                        }
                    }
                });
    }
}
