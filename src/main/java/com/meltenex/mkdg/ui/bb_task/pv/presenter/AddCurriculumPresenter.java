/*
 * Saves a course and loads one course's details for an AddCurriculumView, each through a request
 * chain composed with the result transformer and then the scheduler transformer. Both methods
 * share the view's addFail callback for API errors and loginInvalid for token problems, and differ
 * only in their success callback. Every callback does nothing when mView is null.
 */
package com.meltenex.mkdg.ui.bb_task.pv.presenter;

import com.alibaba.fastjson.JSONObject;
import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.bb_task.pv.view.AddCurriculumView;

public class AddCurriculumPresenter extends BasePresenter<AddCurriculumView> {

    /**
     * The nine arguments are passed to coursesave positionally with course_id first, so callers
     * must keep this exact order when adding or reordering fields.
     */
    public void addData(  String course_id, String title, String type, String image_url, String content, String intro, String class_id, String vod_video_id, String back_image_id  ) {
        NetWorkManager.getRequest().coursesave(course_id,title, type, image_url, content,intro, class_id, vod_video_id, back_image_id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<JSONObject>>(){

                    @Override
                    public void onNext(Response<JSONObject> response) {
                        if (null != mView) {
                            mView.addSuccess(response);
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
                            // Only the message text from the exception reaches the view, not the
                            // ApiException itself, unlike the presenters that hand over e.
                            mView.addFail(e.getMsg());
                        }
                    }
                });
    }
    /**
     * Loads one course by id; its success goes to getnewsInfoSuccess while its failures share
     * addFail with addData, so that view method cannot tell a failed load from a failed save.
     */
    public void courseinfo(String courseid) {
        NetWorkManager.getRequest().courseinfo(courseid)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<JSONObject>>(){
                    @Override
                    public void onNext(Response<JSONObject> response) {
                        if (null != mView) {
                            mView.getnewsInfoSuccess(response);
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
                            mView.addFail(e.getMsg());
                        }
                    }
                });
    }

}
