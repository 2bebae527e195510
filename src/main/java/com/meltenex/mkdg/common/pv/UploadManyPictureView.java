/*
 * Callbacks for the multi-picture upload: the full server response holding a list of picture
 * results, or the API failure.
 */
package com.meltenex.mkdg.common.pv;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.common.PictureResultBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

import java.util.List;

public interface UploadManyPictureView extends BaseMvpView {

    void uploadPictureSuccess(Response<List<PictureResultBean>> response);

    void uploadPictureFail(ApiException e);
}
