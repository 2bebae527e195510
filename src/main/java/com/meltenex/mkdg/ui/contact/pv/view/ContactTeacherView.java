/*
 * Receives ContactTeacherPresenter's results: getDataSuccess takes the Response holding one
 * ContactTeacherBean, and getDataFail takes the ApiException from a failed request.
 */
package com.meltenex.mkdg.ui.contact.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.conact.ContactTeacherBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface ContactTeacherView extends BaseMvpView {
    void getDataSuccess(Response<ContactTeacherBean> response);

    void getDataFail(ApiException e);
}
