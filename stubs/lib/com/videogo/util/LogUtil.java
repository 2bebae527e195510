// Stand-in for the EZVIZ SDK (camera service) LogUtil: writes to android.util.Log.
package com.videogo.util;

import android.util.Log;

public final class LogUtil {

    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
