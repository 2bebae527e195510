// Small working replacement for XUtil's ScreenUtils: screen width and height in pixels.
package com.xuexiang.xutil.display;

import com.xuexiang.xutil.XUtil;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return XUtil.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return XUtil.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
