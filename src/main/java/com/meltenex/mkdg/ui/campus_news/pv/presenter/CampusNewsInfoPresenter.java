/*
 * Serves the campus-news detail screen: it sends a share event, deletes an item, fetches share
 * information and submits an audit decision. Each method uses the same pipeline of handleResult
 * and then the shared schedulers, and it notifies the view only while one is attached. Deletion
 * and audit share the delSuccess and delFail callbacks, so the view cannot tell from the callback
 * alone which request finished. The share-event call passes on only token expiry and never reports
 * its result.
 */
package com.meltenex.mkdg.ui.campus_news.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.common.CommonShareInfoBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.CommonEmptyData;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.campus_news.pv.view.CampusNewsInfoView;

public class CampusNewsInfoPresenter extends BasePresenter<CampusNewsInfoView> {


    //校园新闻分享
    public void addPerformanceShare() {
        NetWorkManager.getRequest().addCampusNewsShare("")
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {

                    @Override
                    public void onNext(Response<Object> response) {

                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (mView != null) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException apiException) {


                    }
                });
    }

    /**
     * @param id 动态id
     */
    public void delData(String id) {

        // The response goes to delSuccess. An API failure goes to delFail with the exception.
        NetWorkManager.getRequest().delCampusNews(id).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<CommonEmptyData>>() {

                    @Override
                    public void onNext(Response<CommonEmptyData> response) {
                        if (mView != null) {
                            mView.delSuccess(response);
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
                            mView.delFail(apiException);
                        }
                    }
                });

    }


    /**
     * @param id   分享内容id
     */
    public void getShare(String id, String shareType) {


        // Only the unwrapped data is forwarded, and only when it is non-null. A response without
        // data leaves the view uncalled, so the view should not wait for an answer in that case.
        NetWorkManager.getRequest().getCommonShareInfo(id, shareType)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<CommonShareInfoBean>>() {

                    @Override
                    public void onNext(Response<CommonShareInfoBean> response) {
                        if (mView != null && response.getData() != null) {
                            mView.getShareSuccess(response.getData());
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

                    }
                });

    }

    /**
     * id and auditState are sent unchanged. Because the callbacks are reused from delData, a view
     * that starts both requests gets the same callbacks for each.
     */
    public void auditData(String id, String auditState) {
        NetWorkManager.getRequest().auditCampusNews(id, auditState).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<CommonEmptyData>>() {

                    @Override
                    public void onNext(Response<CommonEmptyData> response) {
                        if (mView != null) {
                            mView.delSuccess(response);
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
                            mView.delFail(apiException);
                        }
                    }
                });
    }
}
