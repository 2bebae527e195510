/*
 * Callbacks ClaRankPresenter uses for a class-ranking request: the full Response on success, or
 * the ApiException on failure.
 */
package com.meltenex.mkdg.ui.rank.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.home.HomeClassRankBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

import java.util.List;

/**
 * 班级排行 View
 */
public interface ClaRankView extends BaseMvpView {

    void getListSuccess(Response<List<HomeClassRankBean>> data);

    void getListFail(ApiException ex);

}
