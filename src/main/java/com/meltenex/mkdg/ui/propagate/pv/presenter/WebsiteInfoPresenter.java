/*
 * Requests the site editing data and delivers it to WebsiteInfoView. getInfo sends one request
 * with no arguments and applies the result and scheduler transformers. It routes the reply to
 * getInfoSuccess, a token error to loginInvalid, and any other ApiException to getInfoFail.
 */
package com.meltenex.mkdg.ui.propagate.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.propagate.WebsiteEditBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.propagate.pv.view.WebsiteInfoView;

public class WebsiteInfoPresenter extends BasePresenter<WebsiteInfoView> {

    /**
     * Each call starts a new, independent subscription; overlapping calls are not merged, so each
     * reply reaches the view separately.
     */
    public void getInfo() {
        NetWorkManager.getRequest().getWebsiteEditInfo()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<WebsiteEditBean>>() {
                    @Override
                    public void onNext(Response<WebsiteEditBean> response) {
                        // Every callback checks mView first, so a reply that arrives while mView
                        // is null is dropped rather than delivered.
                        if (mView != null) {
                            mView.getInfoSuccess(response);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String errCode, String msg) {
                        if (mView != null) {
                            mView.loginInvalid(errCode, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException ex) {
                        if (mView != null) {
                            mView.getInfoFail(ex);
                        }
                    }
                });

    }
}
