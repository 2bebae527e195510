/*
 * Declares the callbacks that LoginPresenter uses to report login results and SMS-code results
 * back to the screen.
 */
package com.meltenex.mkdg.ui.user.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.bean.result.user.LoginUserBean;
import com.meltenex.mkdg.net.response.Response;

public interface LoginView extends BaseMvpView {

    /**
     * 登录成功
     */
    void loginSuccess(LoginUserBean result);


    /**
     * 登录失败
     */
    void loginFail(String msg);


    /**
     * Receives the full send-code response, whose data may be null.
     */
    void sendSuccess(Response<Object> response);

    void sendFail(String msg);
}
