/*
 * Callbacks for PosterPresenter: one page of posters wrapped in CommPage on success, or the
 * ApiException on failure; token errors use the inherited loginInvalid.
 */
package com.meltenex.mkdg.ui.propagate.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.propagate.PosterBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;

public interface PosterView extends BaseMvpView {

    void getListSuccess(Response<CommPage<PosterBean>> response);

    void getListFail(ApiException ex);

}
