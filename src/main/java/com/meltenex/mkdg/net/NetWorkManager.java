/*
 * Builds and caches one Retrofit proxy for the Request API and rebuilds it when the host setting
 * changes. Each getRequest call reads the host from a system property and compares it with the
 * host the cached proxy was built for. On a mismatch it creates a new OkHttp client, Gson instance
 * and proxy.
 */
package com.meltenex.mkdg.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meltenex.mkdg.net.api.Request;
import com.meltenex.mkdg.ui.work.gson_factory.NullStringToEmptyAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 网络请求入口
 */
public class NetWorkManager {
    /**
     * 服务器地址的设置（系统属性），未设置时用 Request.HOST
     */
    public static final String HOST_PROPERTY = "mkdg.host";

    /**
     * Cached proxy and the host it was built for; both are written only inside the synchronized
     * getRequest.
     */
    private static Request request;
    private static String requestHost;

    public static String getHost() {
        return System.getProperty(HOST_PROPERTY, Request.HOST);
    }

    public static synchronized Request getRequest() {
        String host = getHost();
        // If the property changes between calls, the next call sees the mismatch and replaces
        // request; callers still holding the old proxy keep sending to the old host.
        if (request == null || !host.equals(requestHost)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new TokenInterceptor())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            Gson gson = new GsonBuilder()
                    .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<String>())
                    .create();
            request = new Retrofit.Builder()
                    .baseUrl(host)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Request.class);
            requestHost = host;
        }
        return request;
    }
}
