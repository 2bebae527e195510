/*
 * Callbacks for fetching a MeRemindBean and for an update whose Response carries Object. Each
 * pairs a success taking the Response with a failure taking the ApiException.
 */
package com.meltenex.mkdg.ui.me.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.me.MeRemindBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface MeRemindView extends BaseMvpView {
    void getInfoSuccess(Response<MeRemindBean> response);

    void getInfoFail(ApiException e);

    void updateSuccess(Response<Object> response);

    void updateFail(ApiException e);
}
