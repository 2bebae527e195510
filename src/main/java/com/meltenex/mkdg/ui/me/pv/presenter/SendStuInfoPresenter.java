/*
 * Loads send-student details by id and sends a notice for an entry, reporting both to a
 * SendStuInfoView. The two methods run independent requests through the same transformer and
 * scheduler chain and share no state. Details are unwrapped and null-checked before success, while
 * the notice result is passed whole. Failures of both arrive as message strings, because both
 * observers are BaseStringObservers.
 */
package com.meltenex.mkdg.ui.me.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.me.SendStuInfoBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.response.BaseStringObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.me.pv.view.SendStuInfoView;

public class SendStuInfoPresenter extends BasePresenter<SendStuInfoView> {

    /**
     * id goes to the request unchanged; an empty or null id is not caught here.
     */
    public void getInfo(String id) {
        NetWorkManager.getRequest().getSendStudentInfo(id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseStringObserver<Response<SendStuInfoBean>>() {
                    @Override
                    public void onNext(Response<SendStuInfoBean> response) {
                        if (mView == null) return;
                        // Null data becomes getInfoFail with a fixed message, so getInfoSuccess
                        // always gets a non-null bean.
                        if (response.getData() != null) {
                            mView.getInfoSuccess(response.getData());
                        } else {
                            mView.getInfoFail("暂无接送详情");
                        }
                    }

                    @Override
                    public void onTokenInvalid(String showMsg, String code) {
                        if (mView != null) {
                            mView.loginInvalid(showMsg, code);
                        }
                    }

                    @Override
                    public void onFailApiException(String message) {
                        if (mView != null) {
                            mView.getInfoFail(message);
                        }
                    }
                });
    }

    /**
     * Calls the same noticeSendStudent request as SendStuPresenter.notice, but reports failure as
     * a String rather than an ApiException because this observer is a BaseStringObserver.
     */
    public void notice(String id) {
        NetWorkManager.getRequest().noticeSendStudent(id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseStringObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> response) {
                        if (mView == null) return;
                        // Any response that reaches onNext is treated as a sent notice; its data
                        // is not inspected.
                        mView.noticeSuccess(response);
                    }

                    @Override
                    public void onTokenInvalid(String showMsg, String code) {
                        if (mView != null) {
                            mView.loginInvalid(showMsg, code);
                        }
                    }

                    @Override
                    public void onFailApiException(String message) {
                        if (mView != null) {
                            // The same message channel serves both API errors here, so noticeFail
                            // receives text rather than an exception object.
                            mView.noticeFail(message);
                        }
                    }
                });
    }

}
