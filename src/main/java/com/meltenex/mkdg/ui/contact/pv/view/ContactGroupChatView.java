/*
 * Receives a ready list of ContactGroupChatBean; it declares no Response wrapper and no failure
 * callback.
 */
package com.meltenex.mkdg.ui.contact.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.conact.ContactGroupChatBean;

import java.util.List;

public interface ContactGroupChatView extends BaseMvpView {
    void getListSuccess(List<ContactGroupChatBean> list);
}
