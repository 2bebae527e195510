/*
 * Success and failure callbacks for an add request, with the success body left as an untyped
 * Object.
 */
package com.meltenex.mkdg.ui.work.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface PatchCardView extends BaseMvpView {
    void addSuccess(Response<Object> response);
    void addFail(ApiException e);
}
