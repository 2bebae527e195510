/*
 * Callbacks NoticeListPresenter uses: a page of NoticeListBean wrapped in CommPage on success, or
 * the ApiException on failure.
 */
package com.meltenex.mkdg.ui.notice.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.notice.NoticeListBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;

/**
 * notice list view
 */
public interface NoticeListView extends BaseMvpView {

    void getListSuccess(Response<CommPage<NoticeListBean>> commPageResponse);

    void getListFail(ApiException e);

}
