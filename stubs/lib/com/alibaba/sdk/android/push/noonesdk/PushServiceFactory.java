// Stand-in for Alibaba Cloud Push (push service) PushServiceFactory: no push server is contacted; register and alias calls succeed locally and the device id is a random id kept in the app's preferences (in memory until init is called).
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public final class PushServiceFactory {

    private static final LocalPushService sService = new LocalPushService();

    private PushServiceFactory() {
    }

    public static void init(Context context) {
        sService.load(context.getApplicationContext());
    }

    public static CloudPushService getCloudPushService() {
        return sService;
    }

    private static final class LocalPushService implements CloudPushService {

        private static final String PREFS = "push_stand_in";
        private static final String KEY_DEVICE_ID = "device_id";

        private final Handler mMainHandler = new Handler(Looper.getMainLooper());
        private String mDeviceId;

        synchronized void load(Context context) {
            SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String saved = sp.getString(KEY_DEVICE_ID, null);
            if (saved == null) {
                saved = getDeviceId();
                sp.edit().putString(KEY_DEVICE_ID, saved).apply();
            }
            mDeviceId = saved;
        }

        @Override
        public void register(Context context, CommonCallback callback) {
            load(context.getApplicationContext());
            succeed(callback, getDeviceId());
        }

        @Override
        public synchronized String getDeviceId() {
            if (mDeviceId == null) {
                mDeviceId = UUID.randomUUID().toString().replace("-", "");
            }
            return mDeviceId;
        }

        /**
         * The alias is neither stored nor sent, so no push can be aimed at it, whereas the SDK
         * binds the alias to this device on the push server; removeAlias below likewise only
         * reports success.
         */
        @Override
        public void addAlias(String alias, CommonCallback callback) {
            succeed(callback, "success");
        }

        @Override
        public void removeAlias(String alias, CommonCallback callback) {
            succeed(callback, "success");
        }

        private void succeed(final CommonCallback callback, final String response) {
            if (callback == null) {
                return;
            }
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(response);
                }
            });
        }
    }
}
