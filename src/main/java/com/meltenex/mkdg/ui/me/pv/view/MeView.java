/*
 * Callbacks for fetching the user profile, with the same signatures as getInfoSuccess and
 * getInfoFail in UserInfoView.
 */
package com.meltenex.mkdg.ui.me.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.user.MeUserInfoBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface MeView extends BaseMvpView {
    void getInfoSuccess(Response<MeUserInfoBean> response);

    void getInfoFail(ApiException e);
}
