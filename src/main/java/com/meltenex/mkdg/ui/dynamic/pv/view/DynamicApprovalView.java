/*
 * Callbacks a presenter uses to hand results back to the approval screen: a paged list of approval
 * items, or the outcome of a next request, each with its own success and failure method.
 */
package com.meltenex.mkdg.ui.dynamic.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.dynamic.DynamicApprovalBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;

public interface DynamicApprovalView extends BaseMvpView {

    void getListSuccess(Response<CommPage<DynamicApprovalBean>> response);

    void getListFail(ApiException e);

    void nextSuccess(Response<Object> response);

    void nextFail(ApiException e);
}
