// Small working replacement for XUtil (com.github.xuexiangjys): holds the application Context the xutil helpers use and the list of live activities for exitApp.
package com.xuexiang.xutil;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class XUtil {

    private static Context sContext;
    private static final List<Activity> sActivities = new ArrayList<>();

    private XUtil() {
    }

    /**
     * 初始化，在 Application.onCreate 中调用
     */
    public static void init(Application application) {
        sContext = application.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                sActivities.remove(activity);
            }
        });
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("XUtil.init() 未调用");
        }
        return sContext;
    }

    /**
     * 退出程序：关闭所有界面
     */
    public static void exitApp() {
        for (Activity activity : new ArrayList<>(sActivities)) {
            activity.finish();
        }
        sActivities.clear();
    }
}
