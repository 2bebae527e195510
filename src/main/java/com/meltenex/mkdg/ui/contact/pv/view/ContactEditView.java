/*
 * Receives the role list as TeacherRoleBean items, and the outcome of adding a contact.
 */
package com.meltenex.mkdg.ui.contact.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.conact.TeacherRoleBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;

import java.util.List;

public interface ContactEditView extends BaseMvpView {
    /**
     * No failure callback is declared for the role list; only the add has one.
     */
    void getRoleSuccess(Response<List<TeacherRoleBean>> response);

    void addSuccess(Response<Object> response);

    void addFail(ApiException e);
}
