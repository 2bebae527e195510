/*
 * Receives a WorkStatisticsGroupBean wrapped in its Response when loading succeeds, or the
 * ApiException when it fails.
 */
package com.meltenex.mkdg.ui.work.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.work.WorkStatisticsGroupBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface WorkStatisticsView extends BaseMvpView {
    void getDataSuccess(Response<WorkStatisticsGroupBean> response);
    void getDataFail(ApiException e);
}
