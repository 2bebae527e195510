package com.meltenex.mkdg.ui.notice.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.campus_news.CampusBgPictureBean;
import com.meltenex.mkdg.bean.result.notice.NoticeCommonGroupInfoBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.notice.pv.view.NoticeAddView;

import java.util.List;

/**
 * Loads data for the notice editor and sends create or update requests for the three notice kinds.
 * Every callback reaches the view only while mView is non-null, and token failures always go to
 * loginInvalid.
 */
public class NoticeAddPresenter extends BasePresenter<NoticeAddView> {

    //1.获取背景图片，
    public void getBgList() {
        // Failures other than an invalid token are dropped, so the view gets no failure callback
        // for background images.
        NetWorkManager.getRequest().getCampusNewsBgList()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<List<CampusBgPictureBean>>>() {
                    @Override
                    public void onNext(Response<List<CampusBgPictureBean>> listResponse) {
                        if (null != mView) {
                            mView.getBgSuccess(listResponse);
                        }
                    }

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


    //2.获取详情
    public void getInfo(String id) {
        // Loads an existing notice for editing. Failures go to getInfoFail.
        NetWorkManager.getRequest().getNoticeCommonInfo(id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<NoticeCommonGroupInfoBean>>() {
                    @Override
                    public void onNext(Response<NoticeCommonGroupInfoBean> homePageInfosBeanResponse) {
                        if (null != mView) {
                            mView.getInfoSuccess(homePageInfosBeanResponse);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (null != mView) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (null != mView) {
                            mView.getInfoFail(e);
                        }
                    }
                });
    }


    /**
     * Plain notice with the type fixed to "1", passed third, right after the author.
     */
    public void addCommon(String title, String atuhor, String address, String time, String content,
                          String order_id,String bg_url) {
        NetWorkManager.getRequest().addNoticeCommon(title,
                atuhor, "1", address, time, content, order_id,bg_url)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> homePageInfosBeanResponse) {
                        if (null != mView) {
                            mView.addSuccess(homePageInfosBeanResponse);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (null != mView) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (null != mView) {
                            mView.addFail(e);
                        }
                    }
                });
    }


    /**
     * Update of a plain notice. Here the literal "1" comes after address, while in addCommon it
     * comes after the author, so keep each position as it is when editing either call.
     */
    public void updateCommon(String id, String title, String atuhor, String address, String time, String content, String order_id,String bg_url,String is_change) {
        NetWorkManager.getRequest().upDateNoticeCommon(id, title,
                atuhor, address, "1", time, content, order_id,bg_url, is_change)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> homePageInfosBeanResponse) {
                        // Updates reuse addSuccess and addFail, so the view handles create and
                        // update the same way.
                        if (null != mView) {
                            mView.addSuccess(homePageInfosBeanResponse);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (null != mView) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (null != mView) {
                            mView.addFail(e);
                        }
                    }
                });
    }

    /**
     * Vote notice with the type fixed to "3", after the author. The four option titles are passed
     * as separate strings.
     */
    public void addVote(String title, String atuhor, String address,  String time, String content,String order_id, String vote_title1, String vote_title2,
                         String vote_title3, String vote_title4, String is_change) {
        NetWorkManager.getRequest().addNoticeVote(title, atuhor, "3", address, time, content,order_id, vote_title1,
                vote_title2, vote_title3,  vote_title4, is_change)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> homePageInfosBeanResponse) {
                        if (null != mView) {
                            mView.addSuccess(homePageInfosBeanResponse);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (null != mView) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (null != mView) {
                            mView.addFail(e);
                        }
                    }
                });
    }

    /**
     * Vote update: type "3" comes after address, and vote_id comes just before is_change.
     */
    public void updateVote(String id, String title, String atuhor,  String address,  String time, String content, String order_id,  String vote_title1, String vote_title2,
                            String vote_title3, String vote_title4, String vote_id, String is_change) {
        NetWorkManager.getRequest().upDateNoticeVote(id, title, atuhor,address, "3", time, content, order_id,  vote_title1,  vote_title2,
                 vote_title3,  vote_title4, vote_id, is_change)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> homePageInfosBeanResponse) {
                        if (null != mView) {
                            mView.addSuccess(homePageInfosBeanResponse);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (null != mView) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (null != mView) {
                            mView.addFail(e);
                        }
                    }
                });
    }


    /**
     * Sign-up notice with the type fixed to "2", after the author. entry_fee follows order_id
     * here.
     */
    public void addSignUP(String title, String atuhor, String address,  String time, String content, String order_id,  String entry_fee, String openid, String openname,
                           String number_of_people, String session, String is_change) {
        NetWorkManager.getRequest().addNoticeSignUp(title,
                 atuhor, "2", address, time, content, order_id, entry_fee, openid,  openname,
                 number_of_people,  session, is_change)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> homePageInfosBeanResponse) {
                        if (null != mView) {
                            mView.addSuccess(homePageInfosBeanResponse);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (null != mView) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (null != mView) {
                            mView.addFail(e);
                        }
                    }
                });
    }

    /**
     * Sign-up update: type "2" comes after address. The order differs from addSignUP, because
     * entry_fee comes after number_of_people and enrollment_number, so check positions when
     * copying arguments between the two.
     */
    public void updateSignUp(String id, String title,String atuhor,String address, String time, String content, String order_id, String open_id,
                              String open_name,  String number_of_people, String enrollment_number,  String entry_fee,  String session,String is_change) {
        NetWorkManager.getRequest().upDateNoticeSignUp(id, title, atuhor,address, "2", time, content, order_id, open_id,
                open_name, number_of_people, enrollment_number, entry_fee,session,  is_change)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> homePageInfosBeanResponse) {
                        if (null != mView) {
                            mView.addSuccess(homePageInfosBeanResponse);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (null != mView) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (null != mView) {
                            mView.addFail(e);
                        }
                    }
                });
    }

}
