/*
 * Builds an RxJava transformer that lets successful responses through and turns everything else
 * into typed exceptions: upstream transport or parse errors are mapped by CustomException, and
 * each unsuccessful response becomes an error chosen by its server code, so subscribers like
 * BaseObserver can tell an expired login from other failures.
 */
package com.meltenex.mkdg.net.response;

import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.exception.CustomException;
import com.meltenex.mkdg.net.exception.LoginInvalidException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * 错误处理
 */

public class ResponseTransformer {
    public static <T> ObservableTransformer<Response<T>, Response<T>> handleResult() {
        // The error handler sits before flatMap, so exceptions raised by ResponseFunction,
        // including LoginInvalidException, reach the subscriber without being remapped.
        return upstream -> upstream
                .onErrorResumeNext(new ErrorResumeFunction())
                .flatMap(new ResponseFunction());
    }

    private static class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<Response<T>>> {
        @Override
        public ObservableSource<Response<T>> apply(Throwable throwable) throws Exception {
            return Observable.error(CustomException.handleException(throwable));
        }
    }

    private static class ResponseFunction<T> implements Function<Response<T>, ObservableSource<Response<T>>> {

        @Override
        public ObservableSource<Response<T>> apply(Response<T> response) throws Exception {
            // A null response is reported as an ApiException with code 0.
            if (response == null) {
                return Observable.error(new ApiException(0, "服务器数据为空"));
            }
            boolean success = response.isSuccess();
            if (success) {
                return Observable.just(response);
            } else {
                // Server 500 becomes ApiException 400, 401 a LoginInvalidException, 404 stays 404;
                // other codes become code 1 with the server message, or a default when it is null.
                if (response.getCode() == 500) {
                    return Observable.error(new ApiException(400, "服务器系统错误"));
                } else if (response.getCode() == 401) {
                    return Observable.error(new LoginInvalidException(401, "token已过期"));
                } else if (response.getCode() == 404) {
                    return Observable.error(new ApiException(404, "没有该方法"));
                } else {
                    return Observable.error(new ApiException(1, response.getMsg()== null ? "操作失败" : response.getMsg()));
                }
            }
        }
    }
}
