/*
 * Backs a single-dynamic detail screen: it fetches one dynamic, deletes it, adds and deletes
 * comments, and sends a like. Every method follows the same path. A NetWorkManager request is
 * composed with ResponseTransformer.handleResult() and the scheduler provider, then subscribed
 * with a BaseStringObserver, and replies reach the DynamicInfoView only while mView is not null.
 * getInfo sends its failures to getInfoFail, the other four methods send theirs to showErrorMsg,
 * and all five send an invalid token to loginInvalid.
 */
package com.meltenex.mkdg.ui.dynamic.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.dynamic.DynamicBean;
import com.meltenex.mkdg.bean.result.dynamic.DynamicCommentBean;
import com.meltenex.mkdg.bean.result.dynamic.DynamicLikeBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.response.BaseStringObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.dynamic.pv.view.DynamicInfoView;

public class DynamicInfoPresenter extends BasePresenter<DynamicInfoView> {

    /**
     * A success whose data field is null is treated as a failure, so getInfoSuccess is only ever
     * called with a non-null DynamicBean.
     */
    public void getInfo(String dynamicId) {
        NetWorkManager.getRequest().getDynamicInfo(dynamicId).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseStringObserver<Response<DynamicBean>>() {
                    @Override
                    public void onNext(Response<DynamicBean> result) {
                        if (mView != null) {
                            if (result.getData() != null) {
                                mView.getInfoSuccess(result.getData());
                            } else {
                                // A reply without data uses the same getInfoFail path as an API
                                // error, with a fixed message, so the view shows one failure state
                                // for both cases.
                                mView.getInfoFail("暂无详情信息");
                            }
                        }
                    }

                    @Override
                    public void onTokenInvalid(String errorCode, String msg) {
                        if (mView != null)
                            mView.loginInvalid(errorCode, msg);
                    }

                    // Failures here arrive as a plain message string, unlike the ApiException that
                    // the list and approval presenters receive.
                    @Override
                    public void onFailApiException(String msg) {
                        if (mView != null)
                            mView.getInfoFail(msg);
                    }
                });
    }

    /**
     * On success the raw Response is passed to delSuccess; its content is not inspected here.
     */
    public void del(String dynamicId) {
        NetWorkManager.getRequest().delDynamic(dynamicId).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers()).
                subscribe(new BaseStringObserver<Response<Object>>() {

                    @Override
                    public void onNext(Response<Object> result) {
                        if (mView != null)
                            mView.delSuccess(result);
                    }

                    @Override
                    public void onTokenInvalid(String errorCode, String msg) {
                        if (mView != null)
                            mView.loginInvalid(errorCode, msg);
                    }

                    @Override
                    public void onFailApiException(String msg) {
                        if (mView != null)
                            mView.showErrorMsg(msg);
                    }
                });
    }

    /**
     * parentId and level are sent as given. This method does not itself decide between a
     * reply and a top-level comment.
     */
    public void comment(String dynamicId, String parentId, String level, String commentMsg) {
        NetWorkManager.getRequest().commentDynamic(dynamicId, parentId, level, commentMsg).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers()).
                subscribe(new BaseStringObserver<Response<DynamicCommentBean>>() {

                    @Override
                    public void onNext(Response<DynamicCommentBean> result) {
                        if (mView != null) {
                            // Only a non-null DynamicCommentBean reaches commentSuccess. An empty
                            // reply falls back to showErrorMsg with a fixed message, the same
                            // channel that network and API errors use.
                            if (result.getData() != null) {
                                mView.commentSuccess(result.getData());
                            } else {
                                mView.showErrorMsg("操作失败");
                            }
                        }
                    }

                    @Override
                    public void onTokenInvalid(String errorCode, String msg) {
                        if (mView != null)
                            mView.loginInvalid(errorCode, msg);
                    }

                    @Override
                    public void onFailApiException(String msg) {
                        if (mView != null)
                            mView.showErrorMsg(msg);
                    }
                });
    }

    /**
     * position is not sent to the server. The callback captures it and returns it to
     * delCommentSuccess, so it must still identify the same comment in the view's list when the
     * reply arrives.
     */
    public void delComment(String commentId, int position) {
        NetWorkManager.getRequest().delCommentDynamic(commentId).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers()).
                subscribe(new BaseStringObserver<Response<Object>>() {

                    @Override
                    public void onNext(Response<Object> result) {
                        if (mView != null)
                            mView.delCommentSuccess(result, position);
                    }

                    @Override
                    public void onTokenInvalid(String errorCode, String msg) {
                        if (mView != null)
                            mView.loginInvalid(errorCode, msg);
                    }

                    // Errors here do not carry the position, so the view gets no indication of
                    // which comment failed to delete.
                    @Override
                    public void onFailApiException(String msg) {
                        if (mView != null)
                            mView.showErrorMsg(msg);
                    }
                });
    }

    /**
     * The view receives the server's DynamicLikeBean rather than a locally computed state; a null
     * bean is reported through showErrorMsg with a fixed message.
     */
    public void like(String dynamicId) {
        NetWorkManager.getRequest().likeDynamic(dynamicId).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers()).
                subscribe(new BaseStringObserver<Response<DynamicLikeBean>>() {

                    @Override
                    public void onNext(Response<DynamicLikeBean> result) {
                        if (mView != null) {
                            if (result.getData() != null) {
                                mView.likeSuccess(result.getData());
                            } else {
                                mView.showErrorMsg("点赞失败");
                            }
                        }
                    }

                    @Override
                    public void onTokenInvalid(String errorCode, String msg) {
                        if (mView != null)
                            mView.loginInvalid(errorCode, msg);
                    }

                    @Override
                    public void onFailApiException(String msg) {
                        if (mView != null)
                            mView.showErrorMsg(msg);
                    }
                });
    }
}
