/*
 * Declares the view callbacks for loading attendance info: a success callback with a
 * BBAttendInfoBean response, or failure with an ApiException.
 */
package com.meltenex.mkdg.ui.bb_attend.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.bb_attend.BBAttendInfoBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface BBAttendInfoView extends BaseMvpView {

    void getInfoSuccess(Response<BBAttendInfoBean> result);

    void getInfoFail(ApiException error);
}
