/*
 * Callback contract for a school list request: a presenter reports either the response wrapping a
 * list of school beans or the API exception that ended the call.
 */
package com.meltenex.mkdg.ui.home.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.home.SchoolBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

import java.util.List;

public interface SchoolView extends BaseMvpView {
    void getListSuccess(Response<List<SchoolBean>> listResponse);
    void getListFail(ApiException e);
}
