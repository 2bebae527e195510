/*
 * Fetches the notice template list and passes it to a NoticeTemplatetView. It uses the same chain
 * as the other notice presenters: handleResult, then applySchedulers, then a BaseObserver whose
 * callbacks call the view only while mView is non-null. The result is wrapped in CommPage even
 * though no page arguments are sent.
 */
package com.meltenex.mkdg.ui.notice.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.notice.NoticeTemplateBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.notice.pv.view.NoticeTemplatetView;

/**
 * notice_template presenter
 */

public class NoticeTemplatePresenter extends BasePresenter<NoticeTemplatetView> {

    /**
     * Takes no arguments, so the request always has the same parameters. Calling it again simply
     * issues a new request.
     */
    public void getList() {
        NetWorkManager.getRequest().getNoticeTemplateList()
                .compose(ResponseTransformer.<CommPage<NoticeTemplateBean>>handleResult())
                .compose(SchedulerProvider.getInstance().<Response<CommPage<NoticeTemplateBean>>>applySchedulers())
                .subscribe(new BaseObserver<Response<CommPage<NoticeTemplateBean>>>() {
                    @Override
                    public void onNext(Response<CommPage<NoticeTemplateBean>> commPageResponse) {
                        if (null != mView) {
                            mView.getListSuccess(commPageResponse);
                        }
                    }

                    // Token expiry goes to loginInvalid, not getListFail, so the view can handle
                    // it differently from other errors.
                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (null != mView) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    // Any other API error reaches the view as getListFail with the exception
                    // untouched.
                    @Override
                    public void onFailApiException(ApiException e) {
                        if (null != mView) {
                            mView.getListFail(e);
                        }
                    }
                });

    }

}
