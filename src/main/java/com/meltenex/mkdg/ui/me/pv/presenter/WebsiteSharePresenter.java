/*
 * Requests share details for an item and reports a share action to the server, passing results to
 * the attached WebsiteShareView. Each method chains a NetWorkManager request through
 * ResponseTransformer and SchedulerProvider into a BaseObserver, and checks mView before any
 * callback. Only getShare hands data to the view. Both methods send token expiry to loginInvalid.
 */
package com.meltenex.mkdg.ui.me.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.common.CommonShareInfoBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.me.pv.view.WebsiteShareView;

public class WebsiteSharePresenter extends BasePresenter<WebsiteShareView> {

    /**
     * 网址分享
     */
    public void getShare(String id, String shareType) {
        // id and shareType go to getCommonShareInfo unchanged. An ApiException here produces no
        // view callback.
        NetWorkManager.getRequest().getCommonShareInfo(id, shareType)
                .compose(ResponseTransformer.<CommonShareInfoBean>handleResult())
                .compose(SchedulerProvider.getInstance().<Response<CommonShareInfoBean>>applySchedulers())
                .subscribe(new BaseObserver<Response<CommonShareInfoBean>>() {
                    @Override
                    public void onNext(Response<CommonShareInfoBean> commonShareInfoBeanResponse) {
                        // The view receives the unwrapped CommonShareInfoBean rather than the
                        // Response, so a response whose data is null produces no callback at all.
                        if (mView != null && commonShareInfoBeanResponse.getData() != null) {
                            mView.getShareSuccess(commonShareInfoBeanResponse.getData());
                        }
                    }

                    @Override
                    public void onTokenInvalid(String s, String msg) {
                        if (mView != null) {
                            mView.loginInvalid(s, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                    }
                });
    }

    /**
     * 成绩分享回调
     */
    public void addPerformanceShare() {
        // The response body is not used. Only a token-invalid result reaches the view, so the
        // caller gets nothing back when the call succeeds or fails.
        NetWorkManager.getRequest().addCampusNewsShare("")
                .compose(ResponseTransformer.<Object>handleResult())
                .compose(SchedulerProvider.getInstance().<Response<Object>>applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onTokenInvalid(String s, String msg) {
                        if (mView != null) {
                            mView.loginInvalid(s, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {

                    }

                    @Override
                    public void onNext(Response<Object> objectResponse) {
                    }
                });
    }

}
