/*
 * Callbacks for a paged list and a notice action. List success gets a Response holding a CommPage
 * of SendStuBean, and both failures get the ApiException.
 */
package com.meltenex.mkdg.ui.me.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.me.SendStuBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;

public interface SendStuView extends BaseMvpView {
    void getListSuccess(Response<CommPage<SendStuBean>> response);

    void getListFail(ApiException e);

    void noticeSuccess(Response<Object> response);

    void noticeFail(ApiException e);
}
