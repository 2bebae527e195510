/*
 * Loads pages of teacher news filtered by category and reports link clicks. It uses the same
 * pipeline, the same fixed "20" and the same CampusNewsBean items as CampusNewsPresenter. getList
 * differs only in its endpoint and in filtering by a category id instead of an audit state.
 * lineClick calls the same click endpoint as CampusNewsPresenter and discards every outcome.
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
import com.meltenex.mkdg.ui.campus_news.pv.view.CampusTeacherNewsView;

public class CampusTeacherNewsPresenter extends BasePresenter<CampusTeacherNewsView> {

    /**
     * page is a 1-based page number and category_id is sent unchanged. Success goes to
     * getListSuccess, failure to getListFail, and an invalid token to loginInvalid.
     */
    public void getList(String page, String category_id) {
        // handleResult is applied before the scheduler setup, so responses are checked before the
        // scheduler composition, and callbacks reach the view as applySchedulers directs.
        NetWorkManager.getRequest().getCampusTeacherNewsList(page, "20", category_id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<CommPage<CampusNewsBean>>>() {

                    @Override
                    public void onNext(Response<CommPage<CampusNewsBean>> response) {
                        if (mView != null) {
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
        // The view is told nothing here, not even on token expiry, so a failed click report leaves
        // the screen unchanged.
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
