/*
 * Callbacks that UserInfoPresenter calls after its mView null check. The getInfo pair serves the
 * profile fetch, and the update pair serves the photo upload.
 */
package com.meltenex.mkdg.ui.me.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.user.MeUserInfoBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface UserInfoView extends BaseMvpView {
    void getInfoSuccess(Response<MeUserInfoBean> response);

    void getInfoFail(ApiException e);

    void updateSuccess(Response<Object> response);

    void updateFail(ApiException e);
}
