/*
 * Tells WebsiteSubmitPresenter's caller whether the site update succeeded. Success carries only an
 * empty body, so any follow-up data must be requested separately.
 */
package com.meltenex.mkdg.ui.propagate.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommonEmptyData;
import com.meltenex.mkdg.net.response.Response;

public interface WebsiteSubmitView extends BaseMvpView {

    void updateSuccess(Response<CommonEmptyData> response);

    void updateFail(ApiException ex);

}
