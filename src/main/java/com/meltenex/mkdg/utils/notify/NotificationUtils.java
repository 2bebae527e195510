/*
 * Notification helpers: constructing an instance makes sure the high-importance "default" channel
 * exists on 8.0 and above, and the instance can cancel a notification by id. The static methods
 * report whether notifications are enabled for the app or for one channel, and open this app's
 * system settings screen. The channel checks and the settings intent branch on 8.0 because
 * notification channels exist only from that release on.
 */
package com.meltenex.mkdg.utils.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知：建 "default" 通道、清除、检查与跳转通知设置
 */
public class NotificationUtils {

    public static final String CHANNEL_ID = "default";
    private static final String CHANNEL_NAME = "Default_Channel";

    private final Context mContext;
    private final NotificationManager mManager;

    public NotificationUtils(Context context) {
        // The application context keeps this object from holding on to an Activity.
        mContext = context.getApplicationContext();
        mManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created only when missing, so later constructions reuse the existing one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mManager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            mManager.createNotificationChannel(channel);
        }
    }

    public void clearNotificationById(int pushId) {
        mManager.cancel(pushId);
    }

    /**
     * 应用通知总开关是否打开
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 8.0 以上该通道是否打开；通道不存在算关闭；8.0 以下没有通道，返回 true
     */
    public static boolean checkNotificationsChannelEnabled(Context context, String channelId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = manager.getNotificationChannel(channelId);
        // A channel the user has switched off reports IMPORTANCE_NONE.
        return channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    /**
     * 打开本应用的通知设置页（8.0 以下打开应用详情页）
     */
    public static void toNotificationSetting(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // Needed because the context passed in may not be an Activity, e.g. the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
