/*
 * Checks whether the current user belongs to an attendance group and turns the server's answer
 * into either getSuccess or getFail on the attached WorkTabView. Unlike the other presenters here,
 * it subscribes a BaseStringObserver, whose failure callback gives a String message, so every
 * failure path ends in getFail(String).
 */
package com.meltenex.mkdg.ui.work.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.work.WorkCheckGroupBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.response.BaseStringObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.work.pv.view.WorkTabView;

public class WorkTabPresenter extends BasePresenter<WorkTabView> {

    /**
     * 功能描述 : 验证当前用户是否在考勤组
     *
     * @return void
     */
    public void checkGroup() {
        // The request takes no arguments, so the answer depends only on the session the request is
        // sent with.
        NetWorkManager.getRequest().checkWorkGroup()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseStringObserver<Response<WorkCheckGroupBean>>() {
                    @Override
                    public void onNext(Response<WorkCheckGroupBean> bean) {
                        if (mView != null) {
                            // This counts as a success only when data is present and not_in_group
                            // is exactly "0". A value of "1", a null field or missing data all
                            // take the else branch with the fixed message. Comparing as
                            // "0".equals(...) keeps a null field from throwing.
                            if (bean.getData() != null && "0".equals(bean.getData().getNot_in_group())) {
                                //在考勤组
                                mView.getSuccess();
                            } else {
                                //不在考勤组
                                mView.getFail("不在考勤组,请联系管理员");
                            }
                        }
                    }

                    @Override
                    public void onTokenInvalid(String code, String msg) {
                        if (mView != null) {
                            mView.loginInvalid(code, msg);
                        }
                    }

                    @Override
                    public void onFailApiException(String msg) {
                        // Server and network failures reuse getFail with the server's message, so
                        // the view cannot tell them apart from the not-in-group case.
                        if (mView != null)
                            mView.getFail(msg);
                    }
                });
    }
}
