/*
 * Two lookups that share one pipeline. Each one builds a request from NetWorkManager, passes it
 * through ResponseTransformer.handleResult and SchedulerProvider's schedulers, and finishes in a
 * BaseObserver. The observer's callbacks report to the attached view. mView is checked before
 * every callback, because the view may have detached while the request was running. Token failures
 * go to loginInvalid, and every other API error is swallowed.
 */
package com.meltenex.mkdg.ui.news.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.news.NewsGroupChatBean;
import com.meltenex.mkdg.bean.result.news.NewsUserBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.news.pv.view.NewsUserView;

/**
 * Looks up the user or group behind a chat. Only successes with data reach the view; failures
 * leave the caller with what it already shows.
 */
public class NewsUserPresenter extends BasePresenter<NewsUserView> {

    /**
     * 聊天对象的用户信息
     *
     * @param targetId 聊天对象 id
     * @param mode     查询方式，会话列表用 "2"
     */
    public void getInfo(String targetId, String mode) {
        // mode is passed through unchanged; ConversationActivity calls this with "2".
        NetWorkManager.getRequest().getNewsUserInfo(targetId, mode)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<NewsUserBean>>() {
                    @Override
                    public void onNext(Response<NewsUserBean> response) {
                        // A response without data is ignored, so getInfoSuccess only ever sees
                        // non-null data.
                        if (mView != null && response.getData() != null) {
                            mView.getInfoSuccess(response);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (mView != null) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                    }
                });
    }

    /**
     * 群聊信息
     */
    public void getGroupInfo(String groupId) {
        // Same pipeline as getInfo, keyed by the group id.
        NetWorkManager.getRequest().getgroupinfo(groupId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<NewsGroupChatBean>>() {
                    @Override
                    public void onNext(Response<NewsGroupChatBean> response) {
                        // Same null-data filter as getInfo, so getGroupInfoSuccess never receives
                        // empty data.
                        if (mView != null && response.getData() != null) {
                            mView.getGroupInfoSuccess(response);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (mView != null) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                    }
                });
    }
}
