/*
 * Receives BBExamPresenter results: a health check record on success or an ApiException on
 * failure, and a status list on success only, because status failures are never delivered.
 */
package com.meltenex.mkdg.ui.exam.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.exam.BBExamBean;
import com.meltenex.mkdg.bean.result.exam.ExamStatusBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

import java.util.List;

public interface BBExamView extends BaseMvpView {
    void getInfoSuccess(Response<BBExamBean> bbExamBeanResponse);

    void getInfoFail(ApiException exception);

    void getStatusSuccess(Response<List<ExamStatusBean>> response);
}
