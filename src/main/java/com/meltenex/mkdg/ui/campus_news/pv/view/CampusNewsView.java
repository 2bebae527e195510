/*
 * Callbacks delivering a paged news list: a Response wrapping a CommPage of CampusNewsBean on
 * success, or an ApiException on failure.
 */
package com.meltenex.mkdg.ui.campus_news.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.campus_news.CampusNewsBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;

public interface CampusNewsView extends BaseMvpView {

    public void getListSuccess(Response <CommPage<CampusNewsBean>> data);
    public void getListFail(ApiException message);
}
