/*
 * Receives the outcome of creating a group: a Response carrying ContactCreateBean on success, or
 * the ApiException through createFail.
 */
package com.meltenex.mkdg.ui.contact.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.conact.ContactCreateBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface ContactGroupCreateView extends BaseMvpView {
    void createSuccess(Response<ContactCreateBean> response);

    void createFail(ApiException e);
}
