/*
 * Fetches the buttons for one notice's detail page and hands the response to the view; failures go
 * to getBtnFail and an invalid token goes to loginInvalid.
 */
package com.meltenex.mkdg.ui.notice.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.notice.NoticeInfoBtnBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.notice.pv.view.NoticeInfoBtnView;

public class NoticeInfoBtnPresenter extends BasePresenter<NoticeInfoBtnView> {

    //获取详情页按钮
    public void getBtn(String id) {
        // The id is sent unchanged, and the request goes through handleResult and the shared
        // schedulers before the observer sees it.
        NetWorkManager.getRequest().getNoticeInfoBtn(id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<NoticeInfoBtnBean>>() {
                    @Override
                    public void onNext(Response<NoticeInfoBtnBean> homePageInfosBeanResponse) {
                        // The view is checked in each callback because the reply is asynchronous
                        // and no view may be set when it arrives.
                        if (null != mView) {
                            mView.getBtnSuccess(homePageInfosBeanResponse);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (null != mView) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (null != mView) {
                            mView.getBtnFail(e);
                        }
                    }
                });
    }

}
