// Small working replacement for XUtil's StringUtils (only toInt is used from it; the app has its own StringUtils).
package com.xuexiang.xutil.common;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * 字符串转 int，失败返回默认值
     */
    public static int toInt(String value, int defValue) {
        if (value == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
