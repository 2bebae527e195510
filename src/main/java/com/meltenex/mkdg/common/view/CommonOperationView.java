/*
 * View callbacks for a generic operation: success receives the whole response, failure receives an
 * ApiException.
 */
package com.meltenex.mkdg.common.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

/**
 * 通用的操作View
 */
public interface CommonOperationView extends BaseMvpView {
    void operationSuccess(Response<Object> response);
    void operationFail(ApiException e);
}
