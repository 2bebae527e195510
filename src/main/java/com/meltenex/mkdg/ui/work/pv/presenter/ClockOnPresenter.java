/*
 * Supports the clock-on screen with two requests: getShift loads the shift to punch against from a
 * time, a Wi-Fi MAC and a shift id, and addCard submits a punch. The two use different observer
 * kinds. getShift's failures reach the view as a message String, while addCard's keep the
 * ApiException. Nothing in this class ties the calls together, so any order between loading a
 * shift and adding a card is up to the view.
 */
package com.meltenex.mkdg.ui.work.pv.presenter;

import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.bean.result.work.WorkClockShiftBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.BaseStringObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.work.pv.view.ClockOnView;

public class ClockOnPresenter extends BasePresenter<ClockOnView> {
    public void getShift(String time, String wifi_mac, String shift_id) {
        // The three arguments are forwarded unchanged, in the order time, wifi_mac, shift_id.
        NetWorkManager.getRequest().getWorkShift(time, wifi_mac, shift_id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseStringObserver<Response<WorkClockShiftBean>>() {
                    @Override
                    public void onNext(Response<WorkClockShiftBean> baseResponse) {
                        if (mView != null) {
                            // Missing data becomes getShiftFail with a fixed message, so
                            // getShiftSuccess always gets a non-null bean.
                            if (baseResponse.getData() != null) {
                                mView.getShiftSuccess(baseResponse.getData());
                            } else {
                                mView.getShiftFail("暂无打卡信息");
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
                        if (mView != null) {
                            // API failures use the same getShiftFail as the empty-data case, as
                            // plain text only.
                            mView.getShiftFail(msg);
                        }
                    }
                });
    }

    public void addCard(String start_time, String end_time, String punch_card_num,
                        String shift_id, String card_text, String card_phone_device){
        // The six arguments go to addWorkPunchCard in the order they arrive. All are String, so
        // swapping two of them still compiles.
        NetWorkManager.getRequest().addWorkPunchCard(start_time, end_time, punch_card_num, shift_id, card_text, card_phone_device)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onNext(Response<Object> baseResponse) {
                        if (mView != null) {
                            // On success the view gets the raw Response<Object>. No body is read
                            // here.
                            mView.addCardSuccess(baseResponse);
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
                            // Punch failures keep the ApiException, unlike getShift's text-only
                            // failures.
                            mView.addCardFail(e);
                        }
                    }
                });
    }
}
