/*
 * Receives the outcome of loading a ContactAllBean: getContactSuccess takes the whole Response
 * wrapper, and getContactFail takes the ApiException.
 */
package com.meltenex.mkdg.ui.contact.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.conact.ContactAllBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface ContactAllView extends BaseMvpView {
    void getContactSuccess(Response<ContactAllBean> response);

    void getContactFail(ApiException e);
}
