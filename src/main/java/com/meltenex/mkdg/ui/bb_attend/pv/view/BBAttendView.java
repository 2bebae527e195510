/*
 * Declares the view callbacks for loading all attendance: a success callback with a
 * BBAllAttendBean response, or failure with an ApiException.
 */
package com.meltenex.mkdg.ui.bb_attend.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.bb_attend.BBAllAttendBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface BBAttendView extends BaseMvpView {

    void getInfoSuccess(Response<BBAllAttendBean> result);

    void getInfoFail(ApiException error);
}
