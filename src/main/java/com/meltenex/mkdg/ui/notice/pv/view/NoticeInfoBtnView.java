/*
 * Callbacks a screen implements to receive NoticeInfoBtnBean data or the ApiException when that
 * request fails.
 */
package com.meltenex.mkdg.ui.notice.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.notice.NoticeInfoBtnBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

public interface NoticeInfoBtnView extends BaseMvpView {

    void getBtnSuccess(Response<NoticeInfoBtnBean> btnBeanResponse);

    void getBtnFail(ApiException e);

}
