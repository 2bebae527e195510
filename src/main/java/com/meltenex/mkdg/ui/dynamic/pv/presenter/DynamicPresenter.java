/*
 * Drives the dynamic feed screen: it loads pages of dynamics and, for items in that list, fetches
 * details, likes, comments, deletes comments and deletes dynamics. Each method issues one
 * NetWorkManager request and composes ResponseTransformer.handleResult() and the scheduler
 * provider. It then subscribes with an observer that reports to the DynamicView only while mView
 * is not null. getList uses BaseObserver and turns any API failure into an empty list. The item
 * methods use BaseStringObserver and carry list positions through to the view so it can update the
 * matching rows.
 */
package com.meltenex.mkdg.ui.dynamic.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.dynamic.DynamicBean;
import com.meltenex.mkdg.bean.result.dynamic.DynamicCommentBean;
import com.meltenex.mkdg.bean.result.dynamic.DynamicLikeBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.BaseStringObserver;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.dynamic.pv.view.DynamicView;

import java.util.ArrayList;

public class DynamicPresenter extends BasePresenter<DynamicView> {

    /**
     * This uses the same logic as DynamicInfoPresenter.getInfo: a null data field is reported
     * through getInfoFail, so getInfoSuccess always receives a non-null bean.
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
                                mView.getInfoFail("暂无详情信息");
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
                            mView.getInfoFail(msg);
                    }
                });
    }

    /**
     * page is passed as a string and the page size is fixed at "20". auditState and isSelf are
     * sent unchanged.
     */
    public void getList(String page, String auditState, String isSelf) {
        NetWorkManager.getRequest().getDynamicList(page, "20", auditState, isSelf).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers()).
                subscribe(new BaseObserver<Response<CommPage<DynamicBean>>>() {

                    @Override
                    public void onNext(Response<CommPage<DynamicBean>> result) {
                        if (mView != null) {
                            // A missing page and a page without a list both become a fresh empty
                            // ArrayList, so getListData never receives null. For example, a reply
                            // whose data has a null list yields an empty list, the same result as
                            // a page with no items.
                            if (result.getData() == null || result.getData().getList() == null) {
                                mView.getListData(new ArrayList<>());
                            } else {
                                mView.getListData(result.getData().getList());
                            }
                        }
                    }

                    @Override
                    public void onTokenInvalid(String errorCode, String msg) {
                        if (mView != null)
                            mView.loginInvalid(errorCode, msg);
                    }

                    // API failures also produce an empty list rather than an error call. The view
                    // therefore cannot tell a failed page from an empty one, and no message is
                    // shown here; a token error still goes to loginInvalid.
                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            mView.getListData(new ArrayList<>());
                        }
                    }
                });
    }

    /**
     * groupPosition is not sent to the server. The callback carries it so likeSuccess can update
     * the item that was tapped, and it must still point at that item when the reply arrives.
     */
    public void like(String dynamicId, int groupPosition) {
        NetWorkManager.getRequest().likeDynamic(dynamicId).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers()).
                subscribe(new BaseStringObserver<Response<DynamicLikeBean>>() {

                    @Override
                    public void onNext(Response<DynamicLikeBean> result) {
                        if (mView != null) {
                            if (result.getData() != null) {
                                mView.likeSuccess(result.getData(), groupPosition);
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

                    // Like errors carry only the message, not groupPosition, so the view gets no
                    // indication of which item failed.
                    @Override
                    public void onFailApiException(String msg) {
                        if (mView != null)
                            mView.showErrorMsg(msg);
                    }
                });
    }

    /**
     * Unlike the other item methods, this one passes the whole Response to commentSuccess without
     * a null-data check, so the view must handle a reply whose data is null. commentPosition is
     * returned unchanged alongside it.
     */
    public void comment(String dynamicId, String parentId, String level, String commentMsg, int commentPosition) {
        NetWorkManager.getRequest().commentDynamic(dynamicId, parentId, level, commentMsg).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers()).
                subscribe(new BaseStringObserver<Response<DynamicCommentBean>>() {

                    @Override
                    public void onNext(Response<DynamicCommentBean> result) {
                        if (mView != null) {
                            mView.commentSuccess(result, commentPosition);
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
     * Two positions are kept: dynamicPosition picks the dynamic in the feed and commentPosition
     * the comment inside it. Only commentId is sent to the server.
     */
    public void delComment(String commentId, int dynamicPosition, int commentPosition) {
        NetWorkManager.getRequest().delCommentDynamic(commentId).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers()).
                subscribe(new BaseStringObserver<Response<Object>>() {

                    @Override
                    public void onNext(Response<Object> result) {
                        if (mView != null)
                            mView.delCommentSuccess(result, dynamicPosition, commentPosition);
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
     * dynamicPosition is returned with the result so delSuccess can remove the matching row. A
     * failure reports only a message, and nothing in this method touches the list.
     */
    public void del(String dynamicId, int dynamicPosition) {
        NetWorkManager.getRequest().delDynamic(dynamicId).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers()).
                subscribe(new BaseStringObserver<Response<Object>>() {

                    @Override
                    public void onNext(Response<Object> result) {
                        if (mView != null)
                            mView.delSuccess(result, dynamicPosition);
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
