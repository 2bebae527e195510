/*
 * Declares the view callbacks for a paged list of ApprovalBean items, wrapped in CommPage, plus
 * the failure callback for that request.
 */
package com.meltenex.mkdg.ui.bb_attend.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.work.ApprovalBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;

public interface BBLeaveView extends BaseMvpView {

    void getListSuccess(Response<CommPage<ApprovalBean>> result);

    void getListFail(ApiException error);
}
