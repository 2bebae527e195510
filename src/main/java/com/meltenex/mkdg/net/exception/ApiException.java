/*
 * Carries a server error code with its message. getMsg and getDisplayMessage both return the
 * constructor's message, which is also the exception's own message.
 */
package com.meltenex.mkdg.net.exception;

/**
 * 接口错误：code 与可显示的消息
 */
public class ApiException extends Exception {
    private final int code;
    private final String msg;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getDisplayMessage() {
        return msg;
    }
}
