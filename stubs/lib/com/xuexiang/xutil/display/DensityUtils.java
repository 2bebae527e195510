// Small working replacement for XUtil's DensityUtils: dp/sp to px and screen size from the app's display metrics.
package com.xuexiang.xutil.display;

import android.util.DisplayMetrics;

import com.xuexiang.xutil.XUtil;

public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dip2px(float dpValue) {
        return (int) (dpValue * metrics().density + 0.5f);
    }

    public static int sp2px(float spValue) {
        return (int) (spValue * metrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    private static DisplayMetrics metrics() {
        return XUtil.getContext().getResources().getDisplayMetrics();
    }
}
