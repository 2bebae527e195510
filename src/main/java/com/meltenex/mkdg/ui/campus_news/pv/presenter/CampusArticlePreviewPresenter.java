/*
 * Sends one preview-article request for an id and a type and passes the outcome to the attached
 * view. The request goes through ResponseTransformer.handleResult and then the shared scheduler
 * setup. It is observed with a BaseStringObserver, whose failure callback carries a plain message
 * string instead of an ApiException, so the view receives editFail with that text.
 */
package com.meltenex.mkdg.ui.campus_news.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.response.BaseStringObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.campus_news.pv.view.CampusArticlePreviewView;

/**
 * Adds a preview article with its type. Every callback checks mView, because the view can
 * detach before the response arrives.
 */
public class CampusArticlePreviewPresenter extends BasePresenter<CampusArticlePreviewView> {
    /**
     * @param type 操作类型
     */
    public void addData(String id, String type) {

        // Each call makes its own request, so two calls send two requests and can produce two
        // callbacks on the view.
        NetWorkManager.getRequest().addCampusPreviewNews(id, type)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseStringObserver<Response<Object>>() {

                    @Override
                    public void onNext(Response<Object> response) {
                        if (mView != null) {
                            mView.editSuccess(response);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (mView != null) {
                            // Token expiry passes the server's code and message through unchanged,
                            // so the view decides how to handle it.
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(String s) {
                        if (mView != null) {
                            mView.editFail(s);
                        }
                    }
                });

    }


}
