/*
 * Receives the site editing data from WebsiteInfoPresenter, or the ApiException when the request
 * fails for a reason other than an invalid token.
 */
package com.meltenex.mkdg.ui.propagate.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.propagate.WebsiteEditBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface WebsiteInfoView extends BaseMvpView {

    void getInfoSuccess(Response<WebsiteEditBean> response);

    void getInfoFail(ApiException ex);

}
