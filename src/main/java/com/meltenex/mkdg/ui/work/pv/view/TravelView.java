/*
 * Success and failure callbacks for an add request, where the success Response carries an untyped
 * Object body.
 */
package com.meltenex.mkdg.ui.work.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface TravelView extends BaseMvpView {
    void addSuccess(Response<Object> response);
    void addFail(ApiException e);
}
