package com.meltenex.mkdg.base.mvp;

/**
 * 所有 View 的基类
 */
public interface BaseMvpView {

    /**
     * Token 失效：清除登录信息并回到登录页
     */
    void loginInvalid(String code, String msg);
}
