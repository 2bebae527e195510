/*
 * Sends the notice-editor requests: the background picture list, one notice's details, and add or
 * update calls for three notice kinds. Every request runs the same chain: the request observable,
 * ResponseTransformer.handleResult, the shared schedulers, and then a BaseObserver whose callbacks
 * forward to mView only while it is set. Each add and update passes its strings through in order,
 * with a fixed type literal after content. All six of them report to the same addSuccess and
 * addFail. An invalid token goes to loginInvalid for every request.
 */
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

public class NoticeAddPresenter extends BasePresenter<NoticeAddView> {

    //1.获取背景图片，
    public void getBgList() {
        // On success the response reaches getBgSuccess unchanged.
        NetWorkManager.getRequest().getCampusNewsBgList()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<List<CampusBgPictureBean>>>() {
                    @Override
                    public void onNext(Response<List<CampusBgPictureBean>> listResponse) {
                        // mView is checked in each callback because the reply arrives
                        // asynchronously and no view may be set by then.
                        if (null != mView) {
                            mView.getBgSuccess(listResponse);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        // A token failure is routed to loginInvalid instead of the request's own
                        // failure callback.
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
        // The id is sent as given; the detail goes to getInfoSuccess and any API failure goes to
        // getInfoFail.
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
     * Plain notice with the type fixed to "1", passed third, right after the content.
     */
    public void addCommon(String title, String content, String back_image_id, String image_url, String user_baby_data,
                          String music_id,String send_type) {
        // After the fixed type, the other arguments keep their declared order: back_image_id,
        // image_url, user_baby_data, music_id, send_type. Nothing is checked or trimmed before
        // sending.
        NetWorkManager.getRequest().addNoticeCommon(title,
                content, "1", back_image_id, image_url, user_baby_data, music_id,send_type)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> homePageInfosBeanResponse) {
                        if (null != mView) {
                            // Every add and update here shares this callback, so the view learns
                            // only that some save finished, not which one.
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
                            // Save failures of every kind land in addFail, which receives the
                            // ApiException from the observer.
                            mView.addFail(e);
                        }
                    }
                });
    }


    /**
     * Update of a plain notice. Here the literal "1" comes after content, as it does in addCommon,
     * so keep each position as it is when editing either call.
     */
    public void updateCommon(String id, String notice_id, String title, String content, String back_image_id, String image_url, String user_baby_data,String music_id,String send_type) {
        // id and notice_id lead, followed by the same sequence as addCommon; the result is
        // reported exactly as an add would be.
        NetWorkManager.getRequest().upDateNoticeCommon(id, notice_id,
                title, content, "1", back_image_id, image_url, user_baby_data,music_id, send_type)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> homePageInfosBeanResponse) {
                        if (null != mView) {
                            // Update success reuses addSuccess, so the view handles saves and
                            // edits in one place.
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
     * Vote notice with the type fixed to "3", after the content. The options are passed together
     * in vote_data.
     */
    public void addVote(String title, String content, String back_image_id,  String image_url, String user_baby_data,String music_id, String send_type, String vote_data,
                         String vote_type, String start_time, String end_time) {
        // The vote fields follow send_type in the order vote_data, vote_type, start_time,
        // end_time; they are passed as strings in whatever format the caller built.
        NetWorkManager.getRequest().addNoticeVote(title, content, "3", back_image_id, image_url, user_baby_data,music_id, send_type,
                vote_data, vote_type,  start_time, end_time)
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
     * Vote update: type "3" comes after content.
     */
    public void updateVote(String id, String notice_id, String title,  String content,  String back_image_id, String image_url, String user_baby_data,  String music_id, String send_type,
                            String vote_data, String vote_type, String start_time, String end_time) {
        // After id and notice_id this passes the same tail as addVote, with the vote fields last.
        NetWorkManager.getRequest().upDateNoticeVote(id, notice_id, title,content, "3", back_image_id, image_url, user_baby_data,  music_id,  send_type,
                 vote_data,  vote_type, start_time, end_time)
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
     * Sign-up notice with the type fixed to "2", after the content. send_type follows music_id
     * here.
     */
    public void addSignUP(String title, String content, String back_image_id,  String image_url, String user_baby_data, String music_id,  String send_type, String start_time, String end_time,
                           String contact_name, String contact_phone, String sign_number) {
        // Here start_time and end_time sit right after send_type, while in addVote they come after
        // the vote fields; contact_name, contact_phone and sign_number follow them, all as
        // strings.
        NetWorkManager.getRequest().addNoticeSignUp(title,
                 content, "2", back_image_id, image_url, user_baby_data, music_id, send_type, start_time,  end_time,
                 contact_name,  contact_phone, sign_number)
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
     * Sign-up update: type "2" comes after content. The order is that of addSignUP with id and
     * notice_id in front, so check positions when copying arguments between the two.
     */
    public void updateSignUp(String id, String notice_id,String title,String content, String back_image_id, String image_url, String user_baby_data, String music_id,
                              String send_type,  String start_time, String end_time,  String contact_name,  String contact_phone,String sign_number) {
        // Passes the same tail as addSignUP; success and failure land in the same view callbacks
        // as the add.
        NetWorkManager.getRequest().upDateNoticeSignUp(id, notice_id, title,content, "2", back_image_id, image_url, user_baby_data, music_id,
                send_type, start_time, end_time, contact_name,contact_phone,  sign_number)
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
