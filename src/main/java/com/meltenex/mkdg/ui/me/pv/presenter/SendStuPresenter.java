/*
 * Lists send-student entries filtered by status, one page at a time, and sends a notice for a
 * single entry, reporting to a SendStuView. Both requests use the shared transformer and scheduler
 * chain with a BaseObserver. Failures therefore reach the view as ApiException objects and
 * successes as whole Response objects. Paging is left to the caller, which passes status and
 * pageIndex on every call.
 */
package com.meltenex.mkdg.ui.me.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.me.SendStuBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.me.pv.view.SendStuView;

public class SendStuPresenter extends BasePresenter<SendStuView> {

    /**
     * status and pageIndex are Strings passed unchanged, and no paging position is kept in this
     * presenter.
     */
    public void getList(String status, String pageIndex) {
        // The argument order is status, page, page size, and the size is always "20".
        NetWorkManager.getRequest().getSendStudent(status, pageIndex, "20")
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<CommPage<SendStuBean>>>() {
                    @Override
                    public void onNext(Response<CommPage<SendStuBean>> response) {
                        if (mView == null) return;
                        // Unlike PaidMonitorRecordPresenter, this code neither unwraps the page
                        // nor checks it for null, so the view must cope with a null page or list.
                        mView.getListSuccess(response);
                    }

                    @Override
                    public void onTokenInvalid(String showMsg, String code) {
                        if (mView != null) {
                            mView.loginInvalid(showMsg, code);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            // The ApiException is passed whole to getListFail, so the view builds
                            // its own message, for example for a failed later page.
                            mView.getListFail(e);
                        }
                    }
                });
    }

    /**
     * Calls the same noticeSendStudent request as SendStuInfoPresenter.notice; only the observer
     * type differs, and it gives noticeFail an ApiException instead of a message.
     */
    public void notice(String id) {
        NetWorkManager.getRequest().noticeSendStudent(id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> response) {
                        if (mView == null) return;
                        mView.noticeSuccess(response);
                    }

                    @Override
                    public void onTokenInvalid(String showMsg, String code) {
                        if (mView != null) {
                            mView.loginInvalid(showMsg, code);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            mView.noticeFail(e);
                        }
                    }
                });
    }


}
