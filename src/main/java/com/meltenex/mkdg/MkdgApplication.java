/*
 * Sets up process-wide services once, when the app process starts. The utility library gets the
 * application context, the file downloader and logger are configured, and the chat client is
 * initialised with its app key. The device then registers for push. Registration is asynchronous,
 * and its outcome reaches only the log, through the callback.
 */
package com.meltenex.mkdg;

import android.app.Application;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.liulishuo.filedownloader.FileDownloader;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.xuexiang.xutil.XUtil;

import io.rong.imkit.RongIM;

/**
 * 应用入口：工具类上下文、下载器、日志、聊天服务与推送注册
 */
public class MkdgApplication extends Application {
    /** 融云 appKey */
    private static final String RONG_APP_KEY = "RONG_APP_KEY";

    @Override
    public void onCreate() {
        super.onCreate();
        XUtil.init(this);
        FileDownloader.setup(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        RongIM.init(this, RONG_APP_KEY);
        // The push factory is initialised before the cloud push service is fetched from it and
        // registered on the next lines.
        PushServiceFactory.init(this);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // The device id is read only after registration succeeds. A failure is only
                // logged, and nothing here retries it.
                Logger.d("推送注册成功-->" + pushService.getDeviceId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Logger.d("推送注册失败-->" + errorCode + " " + errorMessage);
            }
        });
    }
}
