/*
 * Callbacks for a list request: success delivers one CommPage of DangerBean items wrapped in a
 * Response, and failure delivers the ApiException.
 */
package com.meltenex.mkdg.ui.danger.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.danger.DangerBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;

public interface DangerView extends BaseMvpView {

    void getListSuccess(Response<CommPage<DangerBean>> response);

    void getListFail(ApiException e);

}
