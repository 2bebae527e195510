/*
 * Declares the callbacks a presenter uses to hand back one page of class album info items, or the
 * API error when the request fails.
 */
package com.meltenex.mkdg.ui.class_album.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.class_album.ClaAlbumInfoBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;

public interface ClaAlbumInfoView extends BaseMvpView {

    public void getListSuccess(Response<CommPage<ClaAlbumInfoBean>> resposne);

    public void getListFail(ApiException e);

}
