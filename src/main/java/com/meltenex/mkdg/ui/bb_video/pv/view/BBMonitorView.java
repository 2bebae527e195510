/*
 * Callbacks a monitor screen implements to receive the monitor data request's outcome: the wrapped
 * data on success, or the API exception on failure.
 */
package com.meltenex.mkdg.ui.bb_video.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.monitor.BBMonitorBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface BBMonitorView extends BaseMvpView {


    void getDataSuccess(final Response<BBMonitorBean> response);

    void getDataFail(final ApiException e);
}
