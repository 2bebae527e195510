/*
 * Callbacks for an AttendRuleBean load, where failure arrives as a plain message string rather
 * than an ApiException.
 */
package com.meltenex.mkdg.ui.work.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.work.AttendRuleBean;

public interface AttendRuleView extends BaseMvpView {
    void getRoleSuccess(AttendRuleBean bean);
    void getRoleFail(String msg);
}
