/*
 * Callbacks for a list request: success receives the Response wrapping a List of
 * PaidMonitorParentBean, and failure receives the ApiException.
 */
package com.meltenex.mkdg.ui.me.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.me.PaidMonitorParentBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

import java.util.List;

public interface PaidMonitorParentView extends BaseMvpView {

    void getParentListSuccess(Response<List<PaidMonitorParentBean>> response);

    void getParentListFail(ApiException e);

}
