/*
 * Loads the student ranking for a given type and passes the outcome to the attached
 * StudentRankView. The request goes through ResponseTransformer.handleResult and then the shared
 * schedulers. BaseObserver then routes the result to one of three callbacks: success, invalid
 * token or API error.
 */
package com.meltenex.mkdg.ui.rank.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.home.HomeStudentRankBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.rank.pv.view.StudentRankView;

import java.util.List;

/**
 * 学生排行 Presenter
 */
public class StudentRankPresenter extends BasePresenter<StudentRankView> {

    /**
     * Each call issues a new request, and nothing here cancels one already in flight.
     */
    public void getList(String type) {
        NetWorkManager.getRequest().getStudentRankList(type)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<List<HomeStudentRankBean>>>() {

                    @Override
                    public void onNext(Response<List<HomeStudentRankBean>> response) {
                        // Checked in every callback because the view can detach while the request
                        // is pending.
                        if (mView != null) {
                            // The full Response is forwarded, so the view reads the list out of
                            // it.
                            mView.getListSuccess(response);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (mView != null) {
                            // Token failures are kept apart from ordinary errors and go to
                            // loginInvalid.
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException ex) {
                        if (mView != null) {
                            // Only API exceptions arrive here; invalid tokens were already routed
                            // to loginInvalid.
                            mView.getListFail(ex);
                        }
                    }
                });
    }
}
