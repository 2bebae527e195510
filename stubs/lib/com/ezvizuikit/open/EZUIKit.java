// Stand-in for the EZVIZ UIKit (camera service) EZUIKit: takes app key, area domain and access token and keeps none of them; nothing is contacted.
package com.ezvizuikit.open;

import android.app.Application;

public final class EZUIKit {

    private EZUIKit() {
    }

    public static void setDebug(boolean debug) {
    }

    public static void initWithAppKey(Application application, String appKey) {
    }

    public static void initWithAppKeyGlobal(Application application, String appKey, String areaDomain) {
    }

    public static void setAccessToken(String accessToken) {
    }
}
