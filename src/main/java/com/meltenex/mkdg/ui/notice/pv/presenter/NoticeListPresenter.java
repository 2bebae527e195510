/*
 * Loads one page of notices over the network and hands the outcome to the attached NoticeListView.
 * The request goes through ResponseTransformer.handleResult and then the scheduler transformer
 * before a BaseObserver subscribes to it. Each callback checks mView for null first, so a response
 * that arrives with no view attached is dropped.
 */
package com.meltenex.mkdg.ui.notice.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.notice.NoticeListBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.notice.pv.view.NoticeListView;

/**
 * notice_list presenter
 */

public class NoticeListPresenter extends BasePresenter<NoticeListView> {

    /**
     * Loads one page of notices. Page size is fixed at "20", so callers pass only the page number
     * and the notice type, tab and audit state filters.
     */
    public void getList(String page, String noticeType, String tab, String auditState) {
        // Three outcomes go to three different view methods: data goes to getListSuccess, an
        // invalid token goes to loginInvalid, and an ApiException goes to getListFail.
        NetWorkManager.getRequest().getNoticeList(page, "20", noticeType, tab, auditState)
                .compose(ResponseTransformer.<CommPage<NoticeListBean>>handleResult())
                .compose(SchedulerProvider.getInstance().<Response<CommPage<NoticeListBean>>>applySchedulers())
                .subscribe(new BaseObserver<Response<CommPage<NoticeListBean>>>() {
                    @Override
                    public void onNext(Response<CommPage<NoticeListBean>> commPageResponse) {
                        if (null != mView) {
                            mView.getListSuccess(commPageResponse);
                        }
                    }

                    // loginInvalid is not declared in NoticeListView, so it comes from
                    // BaseMvpView. That means every view in this package can receive it.
                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (null != mView) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    // The raw ApiException is passed through unchanged, so the view decides which
                    // message to show.
                    @Override
                    public void onFailApiException(ApiException e) {
                        if (null != mView) {
                            mView.getListFail(e);
                        }
                    }
                });
    }
}
