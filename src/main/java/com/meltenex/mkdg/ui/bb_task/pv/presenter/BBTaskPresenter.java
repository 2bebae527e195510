/*
 * Supplies a task list screen with three kinds of data: a page of tasks for a class, the class
 * list returned by getMeClassList, and one task's details. Each method composes the result
 * transformer and then the scheduler transformer onto its request and forwards callbacks to the
 * BBTaskView only while mView is non-null. Successes go to separate view methods, but all three
 * send API failures to getListFail.
 */
package com.meltenex.mkdg.ui.bb_task.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.bb_task.BBTaskBean;
import com.meltenex.mkdg.bean.result.bb_task.BBTaskInfoBean;
import com.meltenex.mkdg.bean.result.plan.SchoolClassBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.bb_task.pv.view.BBTaskView;
import com.meltenex.mkdg.ui.bb_task.response.CommTaskPage;

import java.util.List;

public class BBTaskPresenter extends BasePresenter<BBTaskView> {

    /**
     * Sends page, the fixed string "20" and the class id in that order, matching
     * BBNewsPresenter.getList; for page "1" and class "7" the request gets "1", "20", "7".
     */
    public void getList(String page, String classId) {
        NetWorkManager.getRequest().getBBTaskList( page, "20", classId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<CommTaskPage<BBTaskBean>>>(){

                    @Override
                    public void onNext(Response<CommTaskPage<BBTaskBean>> response) {
                        if (null != mView) {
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

    /**
     * Takes no arguments; the class list comes back as a List<SchoolClassBean> and goes to
     * getClaListSuccess, a callback separate from the task list so the view can handle the two
     * lists apart.
     */
    public void getClaList() {
        NetWorkManager.getRequest().getMeClassList()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<List<SchoolClassBean>>>(){

                    @Override
                    public void onNext(Response<List<SchoolClassBean>> response) {
                        if (null != mView) {
                            mView.getClaListSuccess(response);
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
                            // A failed class-list fetch is reported through getListFail just like
                            // a failed task page, so that handler cannot tell from the callback
                            // alone which request failed.
                            mView.getListFail(e);
                        }
                    }
                });
    }

    /**
     * Loads one task by homeworkId with the same getBBTaskInfo request that
     * BBTaskInfoPresenter.getInfo uses, but reports success through getTaskInfoSuccess on this
     * view.
     */
    public void getTaskInfo(String homeworkId) {
        NetWorkManager.getRequest().getBBTaskInfo( homeworkId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<BBTaskInfoBean>>(){

                    @Override
                    public void onNext(Response<BBTaskInfoBean> response) {
                        if (null != mView) {
                            mView.getTaskInfoSuccess(response);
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
                            // Unlike BBTaskInfoPresenter, which has a dedicated getInfoFail, a
                            // failed detail load here also lands in getListFail.
                            mView.getListFail(e);
                        }
                    }
                });
    }

}
