/*
 * Callbacks for the picture upload: the whole server response with a list of UpLoadPictureBean, or
 * the API failure.
 */
package com.meltenex.mkdg.common.pv;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

import java.util.List;

public interface UploadPictureView extends BaseMvpView {

    void uploadPictureSuccess(Response<List<UpLoadPictureBean>> response);

    void uploadPictureFail(ApiException e);
}
