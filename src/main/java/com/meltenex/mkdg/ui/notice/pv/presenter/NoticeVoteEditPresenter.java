/*
 * Requests the picture list through getCampusNewsBgList and delivers it to a NoticeVoteEditView
 * through getBgSuccess. The request passes through handleResult and applySchedulers before a
 * BaseObserver subscribes. The success and token callbacks check mView for null before use, so
 * nothing is delivered after the view is gone.
 */
package com.meltenex.mkdg.ui.notice.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.campus_news.CampusBgPictureBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.notice.pv.view.NoticeVoteEditView;

import java.util.List;

/**
 * notice  edit  presenter
 */

public class NoticeVoteEditPresenter extends BasePresenter<NoticeVoteEditView> {

    /**
     * Takes no arguments. The payload is a List of CampusBgPictureBean wrapped in Response.
     */
    public void getBgList() {
        NetWorkManager.getRequest().getCampusNewsBgList()
                .compose(ResponseTransformer.<List<CampusBgPictureBean>>handleResult())
                .compose(SchedulerProvider.getInstance().<Response<List<CampusBgPictureBean>>>applySchedulers())
                .subscribe(new BaseObserver<Response<List<CampusBgPictureBean>>>() {
                    // The full Response is handed over, and the view reads the list out of it
                    // itself.
                    @Override
                    public void onNext(Response<List<CampusBgPictureBean>> campusBgPictureBeanResponse) {
                        if (null != mView) {
                            mView.getBgSuccess(campusBgPictureBeanResponse);
                        }

                    }

                    // Token expiry is reported through loginInvalid, which is inherited from
                    // BaseMvpView.
                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (null != mView) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {

                    }
                });
    }
}
