package com.meltenex.mkdg.ui.work.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.work.pv.view.GoOutView;

import retrofit2.http.Field;

/**
 * Submits one go-out request. Outcomes reach the view only through addSuccess, addFail and
 * loginInvalid.
 */
public class GoOutPresenter extends BasePresenter<GoOutView> {

    public void addData(String role_id, String leave_title, String pl_type,
                        @Field("egress_content") String egress_content, String start_time, String time_num, String use_person) {
        // The seven String arguments are forwarded in the order they arrive. A swapped pair still
        // compiles.
        NetWorkManager.getRequest().addWorkGoOut(role_id, leave_title, pl_type,
                egress_content, start_time, time_num, use_person)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> baseResponse) {
                        if (mView != null) {
                            mView.addSuccess(baseResponse);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String e, String msg) {
                        if (mView != null) {
                            mView.loginInvalid(e, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(ApiException e) {
                        if (mView != null) {
                            mView.addFail(e);
                        }

                    }
                });
    }
}
