/*
 * Reads two stored tokens on each request and, when the user token is present, adds both as
 * headers before the request continues down the OkHttp chain.
 */
package com.meltenex.mkdg.net;

import android.util.Log;

import com.xuexiang.xutil.data.SPUtils;
import com.meltenex.mkdg.utils.str.StringUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Token统一处理
 */

public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "user_access_token", "");
        String school_token = SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "access_school_token", "");
        // 只记录是否存在Token，不输出Token内容
        Log.d("TokenInterceptor", "intercept:网络请求添加Token---Token----> " + !StringUtils.isEmpty(token));
        Log.d("TokenInterceptor", "intercept:网络请求添加Token---school_token----> " + !StringUtils.isEmpty(school_token));
        Request originRequest = chain.request();
        // Without a user token the request proceeds unchanged, so no school token is sent even if
        // one is stored.
        if (StringUtils.isEmpty(token)){
            return chain.proceed(originRequest.newBuilder().build());
        }
        // Both headers are added together, so the school token header is present, possibly empty,
        // whenever the user token is.
        Request newRequest = originRequest.newBuilder()
                .addHeader("Authorization",token)
                .addHeader("schoolToken",school_token)
                .build();
        return chain.proceed(newRequest);
    }
}
