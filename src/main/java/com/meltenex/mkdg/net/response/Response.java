/*
 * isSuccess is true only for code 200; for any other code, data may be null and msg carries the
 * reason.
 */
package com.meltenex.mkdg.net.response;

/**
 * 服务器统一返回格式：code、msg、data
 */
public class Response<T> {
    private int code;
    private String msg;
    private T data;
    /** 单文件上传时服务器返回的文件名 */
    private String file_name;

    public boolean isSuccess() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * file_name has a getter but no setter, so only field-based parsing such as Gson fills it.
     */
    public String getFile_name() {
        return file_name;
    }
}
