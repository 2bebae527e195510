/*
 * Drives a group chat card screen: it changes a group's icon or name, loads the group's details,
 * leaves or dissolves the group, and adds members. Every method sends one request through the
 * shared result handler and scheduler setup. Each subscribes with a BaseStringObserver, whose
 * failure callback carries only a message string rather than an ApiException. An invalid token
 * always goes to loginInvalid, and failures end in showErrorTip everywhere except getGroupInfo,
 * which uses getInfoFail. The presenter keeps no state of its own, so the calls may come in any
 * order.
 */
package com.meltenex.mkdg.ui.contact.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.news.NewsGroupChatBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.response.BaseStringObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.contact.pv.view.ContactGroupCardView;

public class ContactGroupCardPresenter extends BasePresenter<ContactGroupCardView> {

    /**
     * Sends the new icon value for groupId as given, without checking the icon string here.
     * Because the body is typed as Object, success hands updateImgSuccess only the raw Response,
     * with nothing to unpack.
     */
    public void updateImg(String groupId, String icon) {
        NetWorkManager.getRequest().updateNewsGroupChatIcon(groupId, icon)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseStringObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> responseData) {
                        // Every callback checks mView first because replies arrive asynchronously
                        // and the view may be gone by then.
                        if (mView != null) {
                            mView.updateImgSuccess(responseData);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (mView != null) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(String msg) {
                        if (mView != null) {
                            mView.showErrorTip(msg);
                        }
                    }
                });
    }


    /**
     * Renames the group. The name goes to the server unchanged, so empty or blank names are not
     * rejected at this layer; success is reported through updateNameSuccess.
     */
    public void updateName(String groupId, String name) {
        NetWorkManager.getRequest().updateNewsGroupChatName(groupId, name)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseStringObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> responseData) {
                        if (mView != null) {
                            mView.updateNameSuccess(responseData);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (mView != null) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(String msg) {
                        if (mView != null) {
                            mView.showErrorTip(msg);
                        }
                    }
                });
    }

    /**
     * Loads the group's card details. Unlike the update methods, success here hands the view the
     * unwrapped NewsGroupChatBean rather than the Response.
     */
    public void getGroupInfo(String id) {
        NetWorkManager.getRequest().getNewsGroupChatInfo(id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseStringObserver<Response<NewsGroupChatBean>>() {
                    @Override
                    public void onNext(Response<NewsGroupChatBean> responseData) {
                        if (mView != null) {
                            // A reply that passes the result handler may still carry no data. That
                            // case is treated as a failure with a fixed message saying no card
                            // details are available, so getInfoSuccess never receives null.
                            if (responseData.getData() != null) {
                                mView.getInfoSuccess(responseData.getData());
                            } else {
                                mView.getInfoFail("暂无名片详情");
                            }
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (mView != null) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(String msg) {
                        // Server errors share getInfoFail with the empty-data case above, so the
                        // view has one failure path for both.
                        if (mView != null) {
                            mView.getInfoFail(msg);
                        }
                    }
                });
    }

    /**
     * Requests leaving the group identified by groupId; success is reported through logoutSuccess.
     */
    public void logoutGroupChat(String groupId) {
        NetWorkManager.getRequest().logoutGroupChat(groupId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseStringObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> responseData) {
                        if (mView != null) {
                            mView.logoutSuccess(responseData);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (mView != null) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(String msg) {
                        if (mView != null) {
                            mView.showErrorTip(msg);
                        }
                    }
                });
    }

    /**
     * Dissolving also reports success through logoutSuccess, so the view reacts to leaving and
     * dissolving in the same way and cannot tell them apart from the callback.
     */
    public void dissolutionGroupChat(String groupId) {
        NetWorkManager.getRequest().dissolutionGroupChat(groupId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseStringObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> responseData) {
                        if (mView != null) {
                            mView.logoutSuccess(responseData);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (mView != null) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(String msg) {
                        if (mView != null) {
                            mView.showErrorTip(msg);
                        }
                    }
                });
    }

    /**
     * userIds is a single string passed through unchanged, so the caller must build whatever form
     * the endpoint expects for several users. Success goes to addMemberSuccess, and failures only
     * show an error tip.
     */
    public void groupChatAddMember(String groupId,String userIds) {
        NetWorkManager.getRequest().groupChatAddMember(groupId,userIds)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseStringObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> responseData) {
                        if (mView != null) {
                            mView.addMemberSuccess(responseData);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (mView != null) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(String msg) {
                        if (mView != null) {
                            mView.showErrorTip(msg);
                        }
                    }
                });
    }
}
