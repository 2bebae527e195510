/*
 * Declares the view callbacks for loading class attendance: a success callback with a
 * BBTClaAttendBean response, or failure with an ApiException.
 */
package com.meltenex.mkdg.ui.bb_attend.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.bb_attend.BBTClaAttendBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface BBClassAttendView extends BaseMvpView {

    void getInfoSuccess(Response<BBTClaAttendBean> result);

    void getInfoFail(ApiException error);
}
