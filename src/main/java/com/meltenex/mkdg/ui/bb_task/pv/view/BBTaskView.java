/*
 * Receives paged task lists, a class list and task detail from a presenter. Only the task-list
 * load has a failure callback declared here.
 */
package com.meltenex.mkdg.ui.bb_task.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.bb_task.BBTaskBean;
import com.meltenex.mkdg.bean.result.bb_task.BBTaskInfoBean;
import com.meltenex.mkdg.bean.result.plan.SchoolClassBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.bb_task.response.CommTaskPage;

import java.util.List;

public interface BBTaskView extends BaseMvpView {
    /**
     * Pages arrive wrapped in CommTaskPage, unlike the plain List used for classes below.
     */
    void getListSuccess(Response<CommTaskPage<BBTaskBean>> listResponse);

    void getListFail(ApiException e);

    void getClaListSuccess(Response<List<SchoolClassBean>> listResponse);

    void getTaskInfoSuccess(Response<BBTaskInfoBean> objectResponse);
}
