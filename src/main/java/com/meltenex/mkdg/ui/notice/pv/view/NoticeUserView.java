/*
 * Callbacks NoticeUserPresenter uses: a List of NoticeUserGroupBean on success, or an
 * ApiException.
 */
package com.meltenex.mkdg.ui.notice.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.notice.NoticeUserGroupBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

import java.util.List;

public interface NoticeUserView extends BaseMvpView {

    void getListSuccess(Response<List<NoticeUserGroupBean>> bean);

    void getListFail(ApiException e);
}
