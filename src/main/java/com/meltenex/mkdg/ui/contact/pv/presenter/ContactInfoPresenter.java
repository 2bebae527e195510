/*
 * Fetches one contact's details, identified by id and type, and reports the outcome to the
 * attached ContactInfoView. getData sends both values to the request from NetWorkManager, composes
 * ResponseTransformer.handleResult and SchedulerProvider's schedulers, and subscribes a
 * BaseObserver. That observer sends a reply to getInfoSuccess, an invalid token to loginInvalid
 * and an ApiException to getInfoFail.
 */
package com.meltenex.mkdg.ui.contact.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.conact.ContactInfoBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.contact.pv.view.ContactInfoView;

public class ContactInfoPresenter extends BasePresenter<ContactInfoView> {

    /**
     * 获取详情
     */
    public void getData(String id, String type) {
        // id and type are passed on unchanged, with no check here for null or empty values.
        NetWorkManager.getRequest().
                getContactInfo(id, type).
                compose(ResponseTransformer.handleResult()).
                compose(SchedulerProvider.getInstance().applySchedulers()).
                subscribe(new BaseObserver<Response<ContactInfoBean>>() {
                    @Override
                    public void onNext(Response<ContactInfoBean> response) {
                        // Each callback checks mView again, so a reply that arrives when no view
                        // is set is silently dropped.
                        if (mView != null)
                            mView.getInfoSuccess(response);
                    }

                    @Override
                    public void onTokenInvalid(String errCode, String errMsg) {
                        if (mView != null)
                            mView.loginInvalid(errCode, errMsg);
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null)
                            mView.getInfoFail(e);
                    }
                });
    }

}
