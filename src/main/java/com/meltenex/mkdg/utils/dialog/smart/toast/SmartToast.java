/*
 * Shows a short toast through the process's Application, found by reflection, so callers need no
 * Context. show and warning behave the same; when no Application is found the message is only
 * logged.
 */
package com.meltenex.mkdg.utils.dialog.smart.toast;

import android.content.Context;
import android.widget.Toast;

import com.meltenex.mkdg.utils.dialog.smart.core.EasyLogger;

/**
 * 不需要传 Context 的 Toast，使用当前进程的 Application
 */
public class SmartToast {

    public static void show(CharSequence msg) {
        showToast(msg);
    }

    public static void warning(CharSequence msg) {
        showToast(msg);
    }

    private static void showToast(CharSequence msg) {
        Context context = getAppContext();
        if (context == null) {
            EasyLogger.e("SmartToast: no application context, drop \"" + msg + "\"");
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    // 应用没有自定义 Application，这里每次取框架当前的 Application
    private static Context getAppContext() {
        try {
            // Calls ActivityThread.currentApplication by reflection; any failure during lookup or
            // invocation is logged and returns null, which showToast treats as "drop the message".
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            EasyLogger.e("SmartToast: " + e);
            return null;
        }
    }
}
