/*
 * Receives ContactInfoPresenter's results: getInfoSuccess takes the Response holding
 * ContactInfoBean, and getInfoFail takes the ApiException from a failed request.
 */
package com.meltenex.mkdg.ui.contact.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.conact.ContactInfoBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface ContactInfoView extends BaseMvpView {
    void getInfoSuccess(Response<ContactInfoBean> response);

    void getInfoFail(ApiException e);
}
