/*
 * Base RxJava observer that stores the subscription's Disposable and routes failures: a
 * LoginInvalidException goes to onTokenInvalid with its code as text, any other error to
 * onFailApiException.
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
public abstract class BaseObserver<T> implements Observer<T> {
    private Disposable mDisposable;

    @Override
    public void onSubscribe(Disposable d) {
        Logger.d("添加Disposable");
        mDisposable = d;
    }

    @Override
    public void onComplete() {
        // Disposes only on normal completion; onError leaves the Disposable untouched.
        if (mDisposable != null&&!mDisposable.isDisposed()) {
            Logger.d("取消订阅--->");
            mDisposable.dispose();
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.e("BaseObserver:-->" + e);
        if (e instanceof LoginInvalidException) {
            LoginInvalidException loginInvalidException = (LoginInvalidException) e;
            // Concatenation turns the int code into text, e.g. 401 becomes "401".
            onTokenInvalid("" + loginInvalidException.getCode(), loginInvalidException.getDisplayMessage());
        } else {
            // Any non-ApiException error is replaced with code 10001 and a generic server message,
            // keeping only the logged original.
            ApiException exception = (e instanceof ApiException) ? (ApiException) e : new ApiException(10001, "服务器异常");
            onFailApiException(exception);
        }
    }

    /**
     * 错误回调
     */
    public abstract void onFailApiException(ApiException e);

    /**
     * Token 失效
     */
    public abstract void onTokenInvalid(String code, String msg);
}
