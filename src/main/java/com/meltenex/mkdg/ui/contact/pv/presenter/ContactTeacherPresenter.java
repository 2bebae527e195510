/*
 * Fetches teacher contact data as a single ContactTeacherBean, not a list, and delivers it to
 * ContactTeacherView. getData builds the request from NetWorkManager, composes
 * ResponseTransformer.handleResult and SchedulerProvider's schedulers, and subscribes a
 * BaseObserver. That observer sends a reply to getDataSuccess, an invalid token to loginInvalid
 * and an ApiException to getDataFail.
 */
package com.meltenex.mkdg.ui.contact.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.conact.ContactTeacherBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.contact.pv.view.ContactTeacherView;

public class ContactTeacherPresenter extends BasePresenter<ContactTeacherView> {

    /**
     * 获取列表
     */
    public void getData() {
        // The request always gets an empty string argument, and getData takes no parameters, so
        // callers cannot change it.
        NetWorkManager.getRequest().
                getContactTeacherList("").
                compose(ResponseTransformer.handleResult()).
                compose(SchedulerProvider.getInstance().applySchedulers()).
                subscribe(new BaseObserver<Response<ContactTeacherBean>>() {
                    @Override
                    public void onNext(Response<ContactTeacherBean> response) {
                        // Callbacks act only when mView is non-null; otherwise the outcome is
                        // discarded.
                        if (mView != null)
                            mView.getDataSuccess(response);
                    }

                    @Override
                    public void onTokenInvalid(String errCode, String errMsg) {
                        if (mView != null)
                            mView.loginInvalid(errCode, errMsg);
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null)
                            mView.getDataFail(e);
                    }
                });
    }

}
