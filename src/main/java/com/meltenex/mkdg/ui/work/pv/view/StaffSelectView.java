/*
 * Receives the outcome of loading StaffSelectBean entries: a Response wrapping the list on
 * success, or the ApiException on failure.
 */
package com.meltenex.mkdg.ui.work.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.work.StaffSelectBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

import java.util.List;

public interface StaffSelectView extends BaseMvpView {
    void getDataSuccess(Response<List<StaffSelectBean>> response);
    void getDataFail(ApiException e);
}
