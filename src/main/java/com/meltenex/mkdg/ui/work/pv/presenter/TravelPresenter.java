package com.meltenex.mkdg.ui.work.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.work.pv.view.TravelView;

/**
 * Submits a new travel request and reports the outcome to TravelView.
 */
public class TravelPresenter extends BasePresenter<TravelView> {

    /**
     * 功能描述 : 添加差旅申请
     *
     * @return void
     */
    public void addData(String evectionCause, String trafficType, String trafficStatus,
                        String outCity, String inCity, String startTime,
                        String endTime, String duration, String markIds, String trafficName, String evectionDesc,
                        String images, String outCityCode, String inCityCode, String approvalData) {
        // The fifteen String arguments are passed by position in the same order as the method's
        // parameters. Since every one is a String, the compiler will not catch two swapped values,
        // such as startTime and endTime or outCityCode and inCityCode. Keep this list aligned
        // with addWorkTravel.
        NetWorkManager.getRequest().addWorkTravel(evectionCause, trafficType, trafficStatus, outCity, inCity, startTime,
                endTime, duration, markIds, trafficName, evectionDesc,
                images, outCityCode, inCityCode, approvalData)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> bean) {
                        // With no view attached, no callback is made.
                        if (mView != null) {
                            mView.addSuccess(bean);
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
                        if (mView != null)
                            mView.addFail(e);
                    }
                });
    }
}
