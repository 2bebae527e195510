/*
 * Loads a list of classes for ContactClassView from one of two endpoints: all school classes
 * through getClassList, or the caller's own classes through getMeClaList. Both requests share the
 * same pipeline and report to the same view methods, getListSuccess and getListFail, so the
 * callback does not say which list arrived. Whichever request finishes last decides what the view
 * ends up showing when the two overlap.
 */
package com.meltenex.mkdg.ui.contact.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.plan.SchoolClassBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.contact.pv.view.ContactClassView;

import java.util.List;

public class ContactClassPresenter extends BasePresenter<ContactClassView> {

    /**
     * Requests all school classes; the list reaches the view unchanged inside its Response
     * wrapper.
     */
    public void getClassList() {
        NetWorkManager.getRequest().getSchoolClassList()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<List<SchoolClassBean>>>() {
                    @Override
                    public void onNext(Response<List<SchoolClassBean>> responseData) {
                        // Checked on each callback because the view may be gone by the time the
                        // asynchronous reply lands.
                        if (mView != null) {
                            mView.getListSuccess(responseData);
                        }
                    }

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
                });
    }

    // 获取我的班级列表
    public void getMeClaList() {
        // The subscriber logic is the same as in getClassList and only the endpoint differs, so a
        // change to either subscriber must be copied to the other to keep both lists handled
        // alike.
        NetWorkManager.getRequest().getMeClassList()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<List<SchoolClassBean>>>() {
                    @Override
                    public void onNext(Response<List<SchoolClassBean>> responseData) {
                        if (mView != null) {
                            mView.getListSuccess(responseData);
                        }
                    }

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
                });
    }
}
