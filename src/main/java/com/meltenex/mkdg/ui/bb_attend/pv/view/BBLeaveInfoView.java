/*
 * Declares view callbacks for two requests: loading leave info, which returns a BBLeaveInfoBean,
 * and a next step, which returns an untyped Object; each request also has a failure callback.
 */
package com.meltenex.mkdg.ui.bb_attend.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.bb_attend.BBLeaveInfoBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface BBLeaveInfoView extends BaseMvpView {

    void getInfoSuccess(Response<BBLeaveInfoBean> result);

    void getInfoFail(ApiException error);

    void nextSuccess(Response<Object> result);

    void nextFail(ApiException error);
}
