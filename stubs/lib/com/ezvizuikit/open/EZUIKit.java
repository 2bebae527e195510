// Stand-in for the EZVIZ UIKit (camera service) EZUIKit: remembers app key, area domain and access token; nothing is contacted.
package com.ezvizuikit.open;

import android.app.Application;

public final class EZUIKit {

    private static boolean sDebug;
    private static String sAppKey;
    private static String sAreaDomain;
    private static String sAccessToken;

    private EZUIKit() {
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void initWithAppKey(Application application, String appKey) {
        sAppKey = appKey;
        sAreaDomain = null;
    }

    public static void initWithAppKeyGlobal(Application application, String appKey, String areaDomain) {
        sAppKey = appKey;
        sAreaDomain = areaDomain;
    }

    public static void setAccessToken(String accessToken) {
        sAccessToken = accessToken;
    }
}
