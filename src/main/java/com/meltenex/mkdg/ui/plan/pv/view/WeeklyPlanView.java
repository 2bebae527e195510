/*
 * View callbacks for loading one weekly plan: planSuccess receives the Response holding a
 * WeeklyPlanBean, and planFail receives the ApiException.
 */
package com.meltenex.mkdg.ui.plan.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.plan.WeeklyPlanBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface WeeklyPlanView extends BaseMvpView {

    void planSuccess(Response<WeeklyPlanBean> response);

    void planFail(ApiException e);
}
