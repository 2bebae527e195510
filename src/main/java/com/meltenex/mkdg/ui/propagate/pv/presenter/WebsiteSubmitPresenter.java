/*
 * Sends the edited site content to the server and reports back through WebsiteSubmitView.
 * updateData forwards all six string arguments unchanged to one request and applies the shared
 * result and scheduler transformers. It maps a successful empty reply to updateSuccess, a token
 * error to loginInvalid, and any other ApiException to updateFail.
 */
package com.meltenex.mkdg.ui.propagate.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.CommonEmptyData;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.propagate.pv.view.WebsiteSubmitView;

public class WebsiteSubmitPresenter extends BasePresenter<WebsiteSubmitView> {

    /**
     * No argument is validated or converted here, including isMusic and musicId, so any checks on
     * them happen beyond this call. Argument order must match updateWebsiteInfo exactly: all six
     * are strings, so a swapped pair would still compile and be sent as is.
     */
    public void updateData(String id, String indexData, String schoolDescData, String isMusic, String musicId, String templateId) {
        NetWorkManager.getRequest().updateWebsiteInfo(id, indexData, schoolDescData, isMusic, musicId, templateId)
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

}
