/*
 * Callbacks for a view that loads a WeeklyPlanBean and sends an add request. Each request reports
 * to a success method with its Response or to a failure method with the ApiException.
 */
package com.meltenex.mkdg.ui.plan.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.plan.WeeklyPlanBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommonEmptyData;
import com.meltenex.mkdg.net.response.Response;

public interface EditWeeklyPlanVew extends BaseMvpView {

    void planSuccess(Response<WeeklyPlanBean> response);

    void planFail(ApiException e);

    void addSuccess(Response<CommonEmptyData> response);

    void addFail(ApiException e);
}
