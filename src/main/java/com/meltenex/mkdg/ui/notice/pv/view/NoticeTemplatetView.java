/*
 * Callbacks NoticeTemplatePresenter uses: a CommPage of NoticeTemplateBean on success, or the
 * ApiException on failure.
 */
package com.meltenex.mkdg.ui.notice.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.notice.NoticeTemplateBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;

public interface NoticeTemplatetView extends BaseMvpView {

    void getListSuccess(Response<CommPage<NoticeTemplateBean>> commPageResponse);

    void getListFail(ApiException e);
}
