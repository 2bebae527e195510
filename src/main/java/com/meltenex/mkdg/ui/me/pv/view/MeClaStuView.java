/*
 * Callbacks for a list request: on success the view gets the Response holding a List of MeClaBean,
 * and on failure it gets the ApiException.
 */
package com.meltenex.mkdg.ui.me.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.me.MeClaBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

import java.util.List;

public interface MeClaStuView extends BaseMvpView {
    void getListSuccess(Response<List<MeClaBean>> response);

    void getListFail(ApiException e);
}
