/*
 * Combines callbacks for two independent requests: loading an ApplyProcessGroupBean and reckoning
 * a WorkDurationBean, each reported as a Response on success or an ApiException on failure.
 */
package com.meltenex.mkdg.ui.work.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.work.ApplyProcessGroupBean;
import com.meltenex.mkdg.bean.result.work.WorkDurationBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface WorkCommonApprovalView extends BaseMvpView {
    void getApprovalProcessSuccess(Response<ApplyProcessGroupBean> response);
    void getApprovalProcessFail(ApiException e);
    void reckonDurationSuccess(Response<WorkDurationBean> response);
    void reckonDurationFail(ApiException e);
}
