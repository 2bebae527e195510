/*
 * Receives the result of a ContactClaBean request: getDataSuccess takes the full Response wrapper,
 * and getDataFail takes the ApiException that ended it.
 */
package com.meltenex.mkdg.ui.contact.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.conact.ContactClaBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface ContactClaView extends BaseMvpView {
    void getDataSuccess(Response<ContactClaBean> response);

    void getDataFail(ApiException e);
}
