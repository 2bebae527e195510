/*
 * Sends a date string to getWorkStatisticsByMonth and passes the reply, a Response wrapping
 * WorkStatisticsGroupBean, to the attached WorkStatisticsView through getDataSuccess. API failures
 * go to getDataFail and token failures to loginInvalid. It uses the same chain of
 * ResponseTransformer.handleResult and SchedulerProvider schedulers as the other presenters here.
 */
package com.meltenex.mkdg.ui.work.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.work.WorkStatisticsGroupBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.work.pv.view.WorkStatisticsView;

public class WorkStatisticsPresenter extends BasePresenter<WorkStatisticsView> {

    /**
     * 功能描述 : 获取工作统计数据
     *
     * @return void
     */
    public void getData(String date) {
        // date is passed on unchanged, with no format or null check here, so callers must supply
        // the form the request expects.
        NetWorkManager.getRequest().getWorkStatisticsByMonth(date)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<WorkStatisticsGroupBean>>() {
                    @Override
                    public void onNext(Response<WorkStatisticsGroupBean> bean) {
                        if (mView != null) {
                            // Nothing is stored in this class, so every call fetches again.
                            mView.getDataSuccess(bean);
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
                        // An API failure goes to getDataFail, and only while a view is attached.
                        if (mView != null)
                            mView.getDataFail(e);
                    }
                });
    }
}
