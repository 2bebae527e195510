/*
 * Receives a list of SchoolClassBean from the plan package, wrapped in a Response on success, or
 * an ApiException through getListFail on failure.
 */
package com.meltenex.mkdg.ui.contact.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.plan.SchoolClassBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

import java.util.List;

public interface ContactClassView extends BaseMvpView {
    void getListSuccess(Response<List<SchoolClassBean>> response);

    void getListFail(ApiException e);
}
