package com.meltenex.mkdg.net.exception;

import android.net.ParseException;
import android.util.Log;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

/**
 * Maps any throwable from a request into an ApiException with a numeric category and a Chinese
 * user-facing message; parse failures, refused connections, and lookup or timeout failures each
 * get their own message, and anything else counts as unknown.
 */
public class  CustomException {
    public static final int UNKNOWN = 1000;//未知错误
    public static final int PARSE_ERROR = 1001;//解析错误
    public static final int NETWORK_ERROR = 1002;//网络错误
    public static final int HTTP_ERROR = 1003;//协议错误


    /**
     * 将Throwable 处理成自定义message
     */
    public static ApiException handleException(Throwable e) {
        Log.d("ApiException","handleException: --->"+e.toString());
        ApiException ex;
        // Checks run in order and the first match wins; e.g. a SocketTimeoutException passes the
        // parse and ConnectException branches and yields NETWORK_ERROR with the timeout message.
        if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ex = new ApiException(PARSE_ERROR, "数据格式错误");
        } else if (e instanceof ConnectException) {
            ex = new ApiException(NETWORK_ERROR, "网络错误");
        } else if (e instanceof UnknownHostException || e instanceof SocketTimeoutException) {  //均视为网络错误
            ex = new ApiException(NETWORK_ERROR, "网络连接超时");
        } else {
            ex = new ApiException(UNKNOWN, "服务器未知错误");
        }
        return ex;
    }
}
