/*
 * Receives task detail as a BBTaskInfoBean or an ApiException, video info as an id plus raw JSON
 * without a Response wrapper, and untyped Responses for operate and delete.
 */
package com.meltenex.mkdg.ui.bb_task.pv.view;

import com.alibaba.fastjson.JSONObject;
import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.bb_task.BBTaskInfoBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface BBTaskInfoView extends BaseMvpView {
    void getInfoSuccess(Response<BBTaskInfoBean> objectResponse);

    void getInfoFail(ApiException e);

    void getvideoInfoSuccess(String id, JSONObject json);

    void operateSuccess(Response<Object> objectResponse);

    void delSuccess(Response<Object> objectResponse);

    /**
     * Failures other than loading the detail arrive here.
     */
    void showErrMsgFail(ApiException e);
}
