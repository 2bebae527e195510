/*
 * Pairs callbacks for two requests: a shift load, delivering the bare WorkClockShiftBean or a
 * message string, and a card addition, delivering a Response or an ApiException.
 */
package com.meltenex.mkdg.ui.work.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.work.WorkClockShiftBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface ClockOnView extends BaseMvpView {
    void getShiftSuccess(WorkClockShiftBean bean);
    void getShiftFail(String msg);
    void addCardSuccess(Response<Object> response);
    void addCardFail(ApiException e);
}
