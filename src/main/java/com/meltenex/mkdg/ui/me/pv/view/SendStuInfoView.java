/*
 * Callbacks for fetching a SendStuInfoBean and sending a notice. Both failures arrive as String
 * messages, and only noticeSuccess keeps the Response wrapper.
 */
package com.meltenex.mkdg.ui.me.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.me.SendStuInfoBean;
import com.meltenex.mkdg.net.response.Response;

public interface SendStuInfoView extends BaseMvpView {

    void getInfoSuccess(SendStuInfoBean infoBean);

    void getInfoFail(String msg);

    void noticeSuccess(Response<Object> response);

    void noticeFail(String msg);

}
