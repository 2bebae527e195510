/*
 * Drives the site screen through WebsiteView with three independent requests. getInfo loads the
 * current site info, getTemplate loads the templates to choose from, and updateTemplate sends the
 * chosen template for a site id. Each builds its request the same way, through the result and
 * scheduler transformers, and forwards outcomes to the view only while mView is non-null. The
 * methods share no state beyond mView, and no call order is enforced, so a caller wanting fresh
 * info after a template change must call getInfo once updateSuccess arrives.
 */
package com.meltenex.mkdg.ui.propagate.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.propagate.WebsiteInfoBean;
import com.meltenex.mkdg.bean.result.propagate.WebsiteTemplateBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.CommonEmptyData;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.propagate.pv.view.WebsiteView;

import java.util.List;

public class WebsitePresenter extends BasePresenter<WebsiteView> {

    /**
     * Success goes to getInfoSuccess, an invalid token to loginInvalid, and any other ApiException
     * to getInfoFail.
     */
    public void getInfo() {
        NetWorkManager.getRequest().getWebsiteInfo()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<WebsiteInfoBean>>() {
                    @Override
                    public void onNext(Response<WebsiteInfoBean> response) {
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

                    // getInfoFail receives the ApiException unchanged; interpreting its code or
                    // message is left to the view.
                    @Override
                    public void onFailApiException(ApiException ex) {
                        if (mView != null) {
                            mView.getInfoFail(ex);
                        }
                    }
                });

    }

    /**
     * id and templateId are forwarded unchanged. The reply carries only CommonEmptyData, so
     * refreshed site info has to come from a later getInfo call.
     */
    public void updateTemplate(String id, String templateId) {
        NetWorkManager.getRequest().updateWebsiteTemplate(id, templateId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<CommonEmptyData>>() {
                    @Override
                    public void onNext(Response<CommonEmptyData> noResponseBodyResponse) {
                        if (mView != null) {
                            mView.updateSuccess(noResponseBodyResponse);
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
                            mView.updateFail(ex);
                        }
                    }
                });
    }

    /**
     * Requests the list of templates. The reply goes to getTemplateSuccess, and token errors go to
     * loginInvalid.
     */
    public void getTemplate() {
        NetWorkManager.getRequest().getWebTemplate()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<List<WebsiteTemplateBean>>>() {
                    @Override
                    public void onNext(Response<List<WebsiteTemplateBean>> response) {
                        if (mView != null) {
                            mView.getTemplateSuccess(response);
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

                    }
                });

    }
}
