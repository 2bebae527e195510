/*
 * Receives the outcome from TaskMeClaSelectPresenter. The loginInvalid call it also receives for
 * token errors is inherited from BaseMvpView.
 */
package com.meltenex.mkdg.ui.bb_task.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.plan.SchoolClassBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

import java.util.List;

public interface TaskMeClaSelectView extends BaseMvpView {

    void getListSuccess(Response<List<SchoolClassBean>> listResponse);

    void getListFail(ApiException e);

}
