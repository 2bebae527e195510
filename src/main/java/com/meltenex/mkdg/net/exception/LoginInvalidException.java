/*
 * Adds no state; its own type lets handlers catch it apart from other API errors.
 */
package com.meltenex.mkdg.net.exception;

/**
 * Token 失效（code 401）
 */
public class LoginInvalidException extends ApiException {

    public LoginInvalidException(int code, String msg) {
        super(code, msg);
    }
}
