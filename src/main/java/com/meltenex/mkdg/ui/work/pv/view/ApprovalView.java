/*
 * Declares the pair of callbacks through which a paged list of ApprovalBean records, or the
 * ApiException that stopped it, reaches the view.
 */
package com.meltenex.mkdg.ui.work.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.work.ApprovalBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;

public interface ApprovalView extends BaseMvpView {
    void getListSuccess(Response<CommPage<ApprovalBean>> response);
    void getListFail(ApiException e);
}
