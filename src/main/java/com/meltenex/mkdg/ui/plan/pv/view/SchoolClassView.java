/*
 * View callbacks for two requests: loading a list of SchoolClassBean and an add request whose
 * Response carries CommonEmptyData. Each request reports to a success method or to a failure
 * method with the ApiException.
 */
package com.meltenex.mkdg.ui.plan.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.plan.SchoolClassBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommonEmptyData;
import com.meltenex.mkdg.net.response.Response;

import java.util.List;

public interface SchoolClassView extends BaseMvpView {

    void getListSuccess(Response<List<SchoolClassBean>> response);

    void getListFail(ApiException e);

    void addSuccess(Response<CommonEmptyData> response);

    void addFail(ApiException e);

}
