/*
 * Receives ExamClaStuPresenter's class list on success or its ApiException on failure. An invalid
 * token arrives through the inherited loginInvalid instead.
 */
package com.meltenex.mkdg.ui.exam.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.me.MeClaBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

import java.util.List;

public interface ExamClaStuView extends BaseMvpView {
    void getListSuccess(Response<List<MeClaBean>> response);

    void getListFail(ApiException exception);
}
