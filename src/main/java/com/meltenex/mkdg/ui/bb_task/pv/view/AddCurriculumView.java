/*
 * Callbacks for one screen: the two success paths deliver a JSON-object Response, while an add
 * failure passes only a message string.
 */
package com.meltenex.mkdg.ui.bb_task.pv.view;

import com.alibaba.fastjson.JSONObject;
import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.net.response.Response;

public interface AddCurriculumView extends BaseMvpView {
    void getnewsInfoSuccess(Response<JSONObject> objectResponse);

    void addSuccess(Response<JSONObject> objectResponse);

    void addFail(String msg);
}
