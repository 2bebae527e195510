/*
 * Callback contract through which a presenter reports the home menu tab request: the wrapped
 * response on success, or the API exception on failure.
 */
package com.meltenex.mkdg.ui.home.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.home.HomeMenuBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface HomeMenuView extends BaseMvpView {
    public void tabSuccess(Response<HomeMenuBean> homeMenuBeanResponse);
    public void tabFail(ApiException e);
}
