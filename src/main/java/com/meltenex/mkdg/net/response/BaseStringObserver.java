/*
 * Keeps the subscription's Disposable and routes errors like BaseObserver, except that ordinary
 * failures reach subclasses only as their message text; token failures still arrive as code and
 * message.
 */
package com.meltenex.mkdg.net.response;

import com.orhanobut.logger.Logger;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.exception.LoginInvalidException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer基类，默认添加Disposable
 */
public abstract class BaseStringObserver<T> implements Observer<T> {
    private Disposable mDisposable;

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onComplete() {
        // Only completion disposes; after onError the Disposable is left as received.
        if (mDisposable != null&&!mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.e("BaseObserver:-->" + e);
        if (e instanceof LoginInvalidException) {
            LoginInvalidException loginInvalidException = (LoginInvalidException) e;
            onTokenInvalid("" + loginInvalidException.getCode(), loginInvalidException.getDisplayMessage());
        } else {
            // Non-ApiException errors become code 10001 and a generic server message; only that
            // message text, via getMsg, is passed on, so callers lose the code.
            ApiException exception = (e instanceof ApiException) ? (ApiException) e : new ApiException(10001, "服务器异常");
            onFailApiException(exception.getMsg());
        }
    }

    /**
     * 错误回调
     */
    public abstract void onFailApiException(String msg);

    /**
     * Token 失效
     */
    public abstract void onTokenInvalid(String code, String msg);
}
