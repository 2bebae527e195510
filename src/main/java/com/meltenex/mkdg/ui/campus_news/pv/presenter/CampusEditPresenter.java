/*
 * Serves the campus-news edit screen over the network: it loads an existing item, the
 * background-picture list and the article categories, and it adds or edits an item. Each method
 * sends one request, applies ResponseTransformer.handleResult and then the shared schedulers, and
 * forwards the result to the attached view, skipping the call when the view is gone. addData and
 * editData send the same form fields, and editData also sends the item id. Both answer through
 * editSuccess with a mode string, "1" from addData and "2" from editData, so a single view method
 * can tell them apart.
 */
package com.meltenex.mkdg.ui.campus_news.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.campus_news.CampusBgPictureBean;
import com.meltenex.mkdg.bean.result.campus_news.CampusNewsInfoBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.campus_news.Category_listBean;
import com.meltenex.mkdg.ui.campus_news.pv.view.CampusEditView;

import java.util.List;

public class CampusEditPresenter extends BasePresenter<CampusEditView> {

    /**
     * @param id 动态id
     */
    public void getInfo(String id) {
        // The whole response goes to getInfoSuccess without any check on its data. An API failure
        // goes to getInfoFail with the exception.
        NetWorkManager.getRequest().getCampusNewsInfo(id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<CampusNewsInfoBean>>() {

                    @Override
                    public void onNext(Response<CampusNewsInfoBean> response) {
                        if (mView != null) {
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
                    public void onFailApiException(ApiException apiException) {

                        if (mView != null) {
                            mView.getInfoFail(apiException);
                        }
                    }
                });

    }

    public void getBgList() {
        // On success the whole response goes to getBgSuccess, and the view must handle empty or
        // missing data itself.
        NetWorkManager.getRequest().getCampusNewsBgList()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<List<CampusBgPictureBean>>>() {

                    @Override
                    public void onNext(Response<List<CampusBgPictureBean>> response) {
                        if (mView != null) {
                            mView.getBgSuccess(response);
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

                        }
                    }
                });
    }

    //文章分类
    public void category_list() {
        // The category list is delivered through the view's getListSuccess, so that method
        // receives categories, not news items.
        NetWorkManager.getRequest().category_list()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<List<Category_listBean>>>() {

                    @Override
                    public void onNext(Response<List<Category_listBean>> response) {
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

                        }
                    }
                });
    }

    /**
     * Every argument is a String and is forwarded positionally to addCampusNews. Swapping two of
     * them still compiles but sends the values under the wrong fields, so keep the order in step
     * with the request method.
     */
    public void addData(String type, String news_type, String title, String content,
                        String image_url, String link_url, String is_back_image,
                        String back_image_id, String is_music, String music_id, String category_id) {

        NetWorkManager.getRequest().addCampusNews(type, news_type, title, content,
                image_url, link_url, is_back_image, back_image_id,
                is_music, music_id, category_id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<String>>() {

                    @Override
                    public void onNext(Response<String> response) {
                        if (mView != null) {
                            // type is taken from the enclosing call and "1" marks this as the
                            // addData path, so the view can react differently to an add and an
                            // edit.
                            mView.editSuccess(response, type, "1");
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
                            mView.editFail(apiException);
                        }
                    }
                });

    }

    /**
     * These are the same fields as addData with the item id in second place. Keep the order in
     * step with editCampusNews, for the same positional reason.
     */
    public void editData(String type, String id, String news_type, String title, String content,
                         String image_url, String link_url, String is_back_image,
                         String back_image_id, String is_music, String music_id, String category_id) {

        NetWorkManager.getRequest().editCampusNews(type, id, news_type, title, content,
                image_url, link_url, is_back_image, back_image_id,
                is_music, music_id, category_id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<String>>() {

                    @Override
                    public void onNext(Response<String> response) {
                        if (mView != null) {
                            // "2" marks the editData path, mirroring the "1" sent by addData.
                            mView.editSuccess(response, type, "2");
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
                            mView.editFail(apiException);
                        }
                    }
                });

    }

}
