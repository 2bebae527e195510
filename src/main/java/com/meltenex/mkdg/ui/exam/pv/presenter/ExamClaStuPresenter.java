/*
 * Loads the classes for a nickname and passes the result, an API failure or an invalid-token
 * signal to the attached ExamClaStuView. The request first goes through the response transformer
 * and the scheduler provider.
 */
package com.meltenex.mkdg.ui.exam.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.me.MeClaBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.exam.pv.view.ExamClaStuView;

import java.util.List;

/**
 * Fetches the class list (MeClaBean entries) for the given nickName.
 */
public class ExamClaStuPresenter extends BasePresenter<ExamClaStuView> {
    /**
     * Every callback checks mView for null first, so a response that arrives after the view has
     * detached is discarded instead of throwing. The subscription is not stored, so nothing here
     * cancels a request in flight.
     */
    public void getList(String nickName) {
        NetWorkManager.getRequest().getBabyExamClaStuList(nickName)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<List<MeClaBean>>>() {
                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (mView != null) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            mView.getListFail(e);
                        }
                    }

                    @Override
                    public void onNext(Response<List<MeClaBean>> response) {
                        if (mView != null) {
                            mView.getListSuccess(response);
                        }
                    }
                });
    }
}
