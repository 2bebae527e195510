/*
 * Holds the presenter's view between attachView and detachView; after detach, getView returns
 * null.
 */
package com.meltenex.mkdg.base.mvp;

/**
 * Presenter 基类，界面销毁后 mView 为 null
 */
public class BasePresenter<V extends BaseMvpView> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }
}
