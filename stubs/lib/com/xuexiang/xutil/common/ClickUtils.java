// Small working replacement for XUtil's ClickUtils: "press back twice to exit".
package com.xuexiang.xutil.common;

import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.tip.ToastUtils;

public final class ClickUtils {

    private static final long EXIT_INTERVAL = 2000;
    private static long sLastPressTime;

    private ClickUtils() {
    }

    /**
     * 两秒内再按一次退出程序
     */
    public static void exitBy2Click() {
        long now = System.currentTimeMillis();
        if (now - sLastPressTime < EXIT_INTERVAL) {
            sLastPressTime = 0;
            XUtil.exitApp();
        } else {
            sLastPressTime = now;
            ToastUtils.toast("再按一次退出程序");
        }
    }
}
