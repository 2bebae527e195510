/*
 * Logging helpers whose d and e methods have empty bodies, so passed messages are discarded;
 * LOG_TAG is a shared constant.
 */
package com.meltenex.mkdg.utils.dialog.smart.core;

/**
 * <p>================================================
 * <p>日志工具类（当前不输出任何日志）
 * <p>================================================
 */
public class EasyLogger {
    public static final String LOG_TAG = "smart-show";

    public static void d(String msg) {
    }

    public static void e(String msg) {
    }
}
