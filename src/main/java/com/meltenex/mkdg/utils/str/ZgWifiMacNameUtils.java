/*
 * Reads the SSID of the current Wi-Fi connection and strips its surrounding quotes. An empty
 * result or "<unknown ssid>" becomes null.
 */
package com.meltenex.mkdg.utils.str;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 当前连接的 WiFi 信息
 */
public class ZgWifiMacNameUtils {

    /**
     * Compared after the quotes are stripped; this value carries no quotes.
     */
    private static final String UNKNOWN_SSID = "<unknown ssid>";

    private ZgWifiMacNameUtils() {
    }

    /**
     * 当前 WiFi 名称（去掉系统加的引号）；未连接或拿不到（无定位权限）时返回 null
     */
    public static String getWifiName(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null || info.getSSID() == null) {
            return null;
        }
        String ssid = info.getSSID();
        // The length check keeps a lone quote character from counting as both the opening and
        // closing quote. "\"Home\"" becomes "Home".
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        if (ssid.isEmpty() || UNKNOWN_SSID.equals(ssid)) {
            return null;
        }
        return ssid;
    }
}
