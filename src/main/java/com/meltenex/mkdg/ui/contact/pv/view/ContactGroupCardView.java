/*
 * Receives group chat card results: getInfoSuccess takes an unwrapped NewsGroupChatBean and
 * getInfoFail takes a plain message. The four other success callbacks take a Response of Object,
 * and showErrorTip takes a message string.
 */
package com.meltenex.mkdg.ui.contact.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.news.NewsGroupChatBean;
import com.meltenex.mkdg.net.response.Response;

public interface ContactGroupCardView extends BaseMvpView {
    void getInfoSuccess(NewsGroupChatBean bean);

    void getInfoFail(String msg);

    void updateImgSuccess(Response<Object> response);

    void updateNameSuccess(Response<Object> response);

    void addMemberSuccess(Response<Object> response);

    void logoutSuccess(Response<Object> response);

    void showErrorTip(String msg);
}
