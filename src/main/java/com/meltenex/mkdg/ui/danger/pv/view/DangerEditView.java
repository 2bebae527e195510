/*
 * Callbacks a presenter uses to report an edit request's outcome: its empty-data success response,
 * or the ApiException on failure.
 */
package com.meltenex.mkdg.ui.danger.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommonEmptyData;
import com.meltenex.mkdg.net.response.Response;

public interface DangerEditView extends BaseMvpView {

    void editSuccess(Response<CommonEmptyData> response);

    void editFail(ApiException e);

}
