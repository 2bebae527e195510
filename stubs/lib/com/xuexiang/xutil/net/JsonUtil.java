// Small working replacement for XUtil's JsonUtil: JSON to and from objects with Gson.
package com.xuexiang.xutil.net;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class JsonUtil {

    private static final Gson sGson = new Gson();

    private JsonUtil() {
    }

    /**
     * 解析失败返回 null
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return sGson.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJson(Object src) {
        return sGson.toJson(src);
    }
}
