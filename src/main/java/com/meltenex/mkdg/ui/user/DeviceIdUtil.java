/*
 * Returns an id for the device. It uses the system ANDROID_ID when the platform gives a non-empty
 * one; otherwise it uses a random id kept in private preferences, so later calls return the same
 * value.
 */
package com.meltenex.mkdg.ui.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备标识（打卡时上报）
 */
public class DeviceIdUtil {

    private static final String PREFS = "device_id";
    private static final String KEY = "device_id";

    private DeviceIdUtil() {
    }

    /**
     * 优先用系统的 ANDROID_ID；取不到时生成一个随机 id 存起来，以后一直用它
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A null default means no id has been stored yet.
        String id = sp.getString(KEY, null);
        if (TextUtils.isEmpty(id)) {
            // A random UUID with dashes removed, which is 32 hex characters. apply writes in the
            // background, so the id is returned at once.
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
