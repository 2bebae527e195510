/*
 * Callbacks the presenter uses to report the file upload and the record submission, each with a
 * success and a failure method.
 */
package com.meltenex.mkdg.ui.work.file;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface AddFileView extends BaseMvpView {
    void fileUploadSuccess(Response<String> response);

    void fileUploadFail(ApiException e);


    void filesubmit(Response<Object> response);

    void filesubmitFail(ApiException e);
}
