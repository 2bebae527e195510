/*
 * Callbacks for WebsitePresenter's three requests: info success and failure, template update
 * success and failure, and the template list on success. Invalid tokens arrive through the
 * inherited loginInvalid instead.
 */
package com.meltenex.mkdg.ui.propagate.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.propagate.WebsiteInfoBean;
import com.meltenex.mkdg.bean.result.propagate.WebsiteTemplateBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommonEmptyData;
import com.meltenex.mkdg.net.response.Response;

import java.util.List;

public interface WebsiteView extends BaseMvpView {

    void getInfoSuccess(Response<WebsiteInfoBean> response);

    void getInfoFail(ApiException ex);

    void updateSuccess(Response<CommonEmptyData> response);

    void updateFail(ApiException ex);

    void getTemplateSuccess(Response<List<WebsiteTemplateBean>> response);

}
