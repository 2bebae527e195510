/*
 * Fetches the students who have not completed a given task and hands the list response to a
 * BBTaskNoView, passing the id unchanged to getBBTaskNoCompleteStudentList. The chain applies the
 * result transformer before the scheduler transformer, and each callback reaches the view only
 * while mView is non-null.
 */
package com.meltenex.mkdg.ui.bb_task.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.bb_task.BBTaskStudentBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.bb_task.pv.view.BBTaskNoView;

import java.util.List;

public class BBTaskNoPresenter extends BasePresenter<BBTaskNoView> {

    /**
     * No paging arguments are sent, unlike the task and news lists; the id is the only input.
     */
    public void getList(String id) {
        NetWorkManager.getRequest().getBBTaskNoCompleteStudentList( id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<List<BBTaskStudentBean>>>(){

                    @Override
                    public void onNext(Response<List<BBTaskStudentBean>> response) {
                        if (null != mView) {
                            // The whole Response is forwarded, so the view reads the student list
                            // from it itself; this presenter does no filtering or sorting.
                            mView.getListSuccess(response);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String message) {
                        if (null != mView) {
                            mView.loginInvalid(code,message);
                        }
                    }

                    @Override
                    public void onFailApiException( ApiException e) {
                        if (null != mView) {
                            mView.getListFail(e);
                        }
                    }
                });
    }
}
