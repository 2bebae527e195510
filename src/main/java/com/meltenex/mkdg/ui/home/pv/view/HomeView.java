/*
 * Callbacks for the home screen presenter: it hands over an app key and a token as strings, and
 * reports two requests, the menu tabs and the merged home data, each ending in success or failure.
 */
package com.meltenex.mkdg.ui.home.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.home.HomeMenuBean;
import com.meltenex.mkdg.bean.result.home.HomeMergeBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface HomeView extends BaseMvpView {
    void get_app_key(String key);
    void get_token(String token);
    public void tabSuccess(Response<HomeMenuBean> homeMenuBeanResponse);
    public void tabFail(ApiException e);

    public void mergeSuccess(Response<HomeMergeBean> homeMenuBeanResponse);
    public void mergeFail(ApiException e);
}
