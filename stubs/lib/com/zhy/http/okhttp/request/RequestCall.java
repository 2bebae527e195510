// Small working replacement for okhttputils' RequestCall: runs the GET asynchronously and hands the parsed result to the callback on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final String mUrl;
    private final int mId;

    public RequestCall(String url, int id) {
        mUrl = url;
        mId = id;
    }

    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Call call;
        // A missing or malformed URL reaches onError with a null Call, while okhttputils throws
        // for a null URL when the request is built.
        try {
            call = utils.getOkHttpClient().newCall(new Request.Builder().url(mUrl).get().build());
        } catch (final IllegalArgumentException e) {
            // url 为空或不合法
            utils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, e, mId);
                }
            });
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                postError(utils, callback, c, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        postError(utils, callback, c, new IOException("HTTP " + response.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, mId);
                    utils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, mId);
                        }
                    });
                } catch (Exception e) {
                    postError(utils, callback, c, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private <T> void postError(OkHttpUtils utils, final Callback<T> callback, final Call call, final Exception e) {
        utils.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, mId);
            }
        });
    }
}
