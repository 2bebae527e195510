/*
 * Receives member removal results: a Response of Object on success, or a message string through
 * showErrorTip.
 */
package com.meltenex.mkdg.ui.contact.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.net.response.Response;

public interface ContactGroupMemberView extends BaseMvpView {
    void removeSuccess(Response<Object> response);

    void showErrorTip(String msg);
}
