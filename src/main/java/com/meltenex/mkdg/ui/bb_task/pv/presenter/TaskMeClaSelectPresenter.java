/*
 * Requests a class list through the network layer and reports the outcome to the attached
 * TaskMeClaSelectView. A successful response is passed on whole, an invalid token is reported as
 * its code and message, and other API failures are reported as an ApiException.
 */
package com.meltenex.mkdg.ui.bb_task.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.plan.SchoolClassBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.bb_task.pv.view.TaskMeClaSelectView;

import java.util.List;

public class TaskMeClaSelectPresenter extends BasePresenter<TaskMeClaSelectView> {


    /**
     * 获取班级列表
     */
    public void getList() {
        // The call chain applies handleResult first and then applySchedulers, and the request only
        // starts when subscribe is called. BaseObserver then routes each outcome into one of the
        // three callbacks below.
        NetWorkManager.getRequest().getMeClassList().compose(ResponseTransformer.<List<SchoolClassBean>>handleResult())
                .compose(SchedulerProvider.getInstance().<Response<List<SchoolClassBean>>>applySchedulers())
                .subscribe(new BaseObserver<Response<List<SchoolClassBean>>>() {
                    @Override
                    public void onNext(Response<List<SchoolClassBean>> listResponse) {
                        // Every callback checks mView first, because the response arrives later
                        // and a view may no longer be attached; when none is attached, the result
                        // is dropped without notice.
                        if (mView != null) {
                            mView.getListSuccess(listResponse);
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
