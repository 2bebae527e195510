/*
 * Declares the callbacks a presenter uses to hand back one page of date-grouped class album
 * entries, or the API error when the request fails.
 */
package com.meltenex.mkdg.ui.class_album.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.class_album.ClassAlbumDateBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;

public interface ClassAlbumView extends BaseMvpView {

    public void getListSuccess(Response<CommPage<ClassAlbumDateBean>> resposne);

    public void getListFail(ApiException e);

}
