/*
 * Callback contract for FileListPresenter: one method receives the paged file response, the other
 * the ApiException for a failed request.
 */
package com.meltenex.mkdg.ui.work.file;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;

public interface FileListView extends BaseMvpView {

    void getListSuccess(Response<CommPage<FileListBean>> response);
    void getListFail(ApiException e);
}
