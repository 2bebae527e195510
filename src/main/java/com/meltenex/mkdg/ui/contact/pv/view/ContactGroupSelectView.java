/*
 * Receives ContactGroupSelectPresenter's results. Both getData and getAddData report through the
 * same getListSuccess and getListFail, so one view serves both requests.
 */
package com.meltenex.mkdg.ui.contact.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.conact.ContactGroupBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

import java.util.List;

public interface ContactGroupSelectView extends BaseMvpView {
    void getListSuccess(Response<List<ContactGroupBean>> response);

    void getListFail(ApiException e);
}
