/*
 * Loads one page of campus news and reports clicks on link-type items. getList sends the page
 * number, a fixed second argument of "20" and the audit_state, then passes the whole paged
 * response or the failure to the view. CampusNewsFragment uses getListFail to roll back its page
 * counter. lineClick sends the item id and ignores every outcome, so the view never learns whether
 * it succeeded.
 */
package com.meltenex.mkdg.ui.campus_news.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.campus_news.CampusNewsBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.campus_news.pv.view.CampusNewsView;

public class CampusNewsPresenter extends BasePresenter<CampusNewsView> {

    /**
     * page is a decimal string; CampusNewsFragment builds it from a 1-based counter, so its first
     * request asks for "1".
     */
    public void getList(String page, String audit_state) {
        NetWorkManager.getRequest().getCampusNewsList(page, "20", audit_state)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<CommPage<CampusNewsBean>>>() {

                    @Override
                    public void onNext(Response<CommPage<CampusNewsBean>> response) {
                        if (mView != null) {
                            // The response is passed on as is, and CampusNewsFragment treats
                            // missing data or a missing list as an empty page.
                            mView.getListSuccess(response);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (mView != null) {
                            mView.loginInvalid(code, msg);
                        }
                    }


                    @Override
                    public void onFailApiException(ApiException apiException) {

                        if (mView != null) {
                            mView.getListFail(apiException);
                        }
                    }
                });

    }


    public void lineClick(String id) {
        // Token expiry is ignored here as well, unlike in getList, so a click report never sends
        // the user back to login.
        NetWorkManager.getRequest().addCampusNewsOnclickLink(id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {

                    @Override
                    public void onNext(Response<Object> response) {

                    }


                    @Override
                    public void onTokenInvalid(String code, String msg) {

                    }


                    @Override
                    public void onFailApiException(ApiException apiException) {
                    }
                });
    }
}
