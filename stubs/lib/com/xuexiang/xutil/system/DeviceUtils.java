// Small working replacement for XUtil's DeviceUtils: device maker and product name from Build.
package com.xuexiang.xutil.system;

import android.os.Build;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }
}
