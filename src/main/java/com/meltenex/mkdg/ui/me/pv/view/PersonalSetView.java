/*
 * Callbacks for three requests: user info, version info and getusercancel, each with a success
 * method only. The last one receives its data as an untyped fastjson JSONObject rather than a
 * bean.
 */
package com.meltenex.mkdg.ui.me.pv.view;

import com.alibaba.fastjson.JSONObject;
import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.me.NewVersionBean;
import com.meltenex.mkdg.bean.result.user.MeUserInfoBean;
import com.meltenex.mkdg.net.response.Response;

public interface PersonalSetView extends BaseMvpView {
    void getInfoSuccess(Response<MeUserInfoBean> response);

    void getVersionSuccess(Response<NewVersionBean> response);

    void getusercancelSuccess(Response<JSONObject> response);
}
