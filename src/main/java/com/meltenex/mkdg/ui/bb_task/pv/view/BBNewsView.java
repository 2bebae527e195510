/*
 * Receives list, info and delete results from a presenter. The list comes as a CommTaskPage of
 * BBNewsBean, and info and delete results come as JSON-object Responses.
 */
package com.meltenex.mkdg.ui.bb_task.pv.view;

import com.alibaba.fastjson.JSONObject;
import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.bb_task.BBNewsBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.bb_task.response.CommTaskPage;

public interface BBNewsView extends BaseMvpView {
    void getListSuccess(Response<CommTaskPage<BBNewsBean>> listResponse);

    /**
     * Only loading the list has a failure callback in this interface.
     */
    void getListFail(ApiException e);

    void getInfoSuccess(Response<JSONObject> objectResponse);

    void DELSuccess(Response<JSONObject> objectResponse);
}
