/*
 * Callbacks for three operations: fetching AccountProtectBean info, an update and a delete. Each
 * operation pairs a success method taking its Response with a failure method taking the
 * ApiException.
 */
package com.meltenex.mkdg.ui.me.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.me.AccountProtectBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface AccountProtectView extends BaseMvpView {
    void getInfoSuccess(Response<AccountProtectBean> response);

    void getInfoFail(ApiException e);

    void updateSuccess(Response<Object> response);

    void updateFail(ApiException e);

    void delSuccess(Response<Object> response);

    void delFail(ApiException e);
}
