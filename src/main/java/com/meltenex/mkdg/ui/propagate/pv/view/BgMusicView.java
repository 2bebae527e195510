/*
 * Callbacks that BgMusicPresenter uses to hand back the music list on success or the ApiException
 * on failure; token errors arrive through the inherited loginInvalid.
 */
package com.meltenex.mkdg.ui.propagate.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.propagate.BgMusicBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

import java.util.List;

public interface BgMusicView extends BaseMvpView {

    void getListSuccess(Response<List<BgMusicBean>> response);

    void getListFail(ApiException ex);

}
