/*
 * Receives the result of loading a BBTaskStudentBean list: the whole Response on success, or the
 * ApiException on failure.
 */
package com.meltenex.mkdg.ui.bb_task.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.bb_task.BBTaskStudentBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

import java.util.List;

public interface BBTaskNoView extends BaseMvpView {
    void getListSuccess(Response<List<BBTaskStudentBean>> listResponse);

    void getListFail(ApiException e);
}
