/*
 * Callback contract for FolderPresenter: success delivers the folder list Response, failure
 * delivers an ApiException.
 */
package com.meltenex.mkdg.ui.work.file;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

import java.util.List;

public interface FolderView extends BaseMvpView {

    void getListSuccess(Response<List<FolderListBean>> response);
    void getListFail(ApiException e);
}
