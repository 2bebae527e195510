/*
 * Checks for a new app version. Builder.update() sends a GET to the version URL on a shared
 * OkHttpClient, optionally redirected to the host in a system property. The body is read on
 * OkHttp's callback thread and handed to the main thread, where the IUpdateParser turns it into an
 * UpdateEntity. When that entity reports an update, a dialog shows the notes and size, and its
 * positive button opens the download URL with ACTION_VIEW. Request, HTTP status and parse failures
 * are only logged. Both updateUrl and updateParser must be set before update().
 */
package com.meltenex.mkdg.utils.update;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.utils.update.entity.UpdateEntity;
import com.meltenex.mkdg.utils.update.proxy.IUpdateParser;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 版本检查：GET 版本接口，交给解析器，有新版本时弹框显示版本与说明，"立即更新"用浏览器打开下载地址
 */
public class XUpdate {

    private static final String TAG = "XUpdate";
    /**
     * Created lazily by client() and then reused by every check, so all Builders share one
     * connection pool.
     */
    private static OkHttpClient sClient;

    private XUpdate() {
    }

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    /**
     * synchronized, so concurrent first calls still create only one client.
     */
    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    public static class Builder {
        private final Context mContext;
        /**
         * OkHttp callbacks run off the main thread. This Handler moves parsing and the dialog back
         * onto it.
         */
        private final Handler mMainHandler = new Handler(Looper.getMainLooper());
        private String mUpdateUrl;
        private IUpdateParser mParser;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder updateUrl(String url) {
            mUpdateUrl = url;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            mParser = parser;
            return this;
        }

        /**
         * 异步检查；请求失败或解析不出结果时只记日志。
         * 设置了服务器地址（系统属性 mkdg.host）时，同一路径发往它的协议、主机和端口
         */
        public void update() {
            // HttpUrl.get throws on a malformed URL, synchronously in the caller of update().
            HttpUrl url = HttpUrl.get(mUpdateUrl);
            String host = System.getProperty(NetWorkManager.HOST_PROPERTY);
            if (host != null) {
                HttpUrl to = HttpUrl.get(host);
                // Only the scheme, host and port come from the override; the path and query of
                // mUpdateUrl are kept. If the override URL names no port, HttpUrl gives the
                // default port for its scheme.
                url = url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
            }
            Request request = new Request.Builder().url(url).get().build();
            client().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.w(TAG, "版本检查请求失败: " + mUpdateUrl, e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String body;
                    try {
                        // A non-2xx code or a missing body is logged and ends the check. The
                        // finally block still closes the response.
                        if (!response.isSuccessful() || response.body() == null) {
                            Log.w(TAG, "版本检查返回 " + response.code());
                            return;
                        }
                        // The whole body is read on the network thread, before the response is
                        // closed.
                        body = response.body().string();
                    } finally {
                        // Closing in finally releases the connection on every path, including the
                        // early return.
                        response.close();
                    }
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handleResult(body);
                        }
                    });
                }
            });
        }

        private void handleResult(String json) {
            UpdateEntity entity;
            try {
                entity = mParser.parseJson(json);
            } catch (Exception e) {
                Log.w(TAG, "版本信息解析失败", e);
                return;
            }
            // A null result, or one without an update, shows nothing.
            if (entity == null || !entity.isHasUpdate()) {
                return;
            }
            // Skips the dialog when the Activity is finishing, since the response can arrive after
            // the user has left the screen.
            if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
                return;
            }
            showUpdateDialog(entity);
        }

        private void showUpdateDialog(final UpdateEntity entity) {
            StringBuilder message = new StringBuilder();
            if (!TextUtils.isEmpty(entity.getUpdateContent())) {
                message.append(entity.getUpdateContent());
            }
            // The size is in KB. It is formatted by formatSize and placed after a blank line when
            // release notes come first.
            if (entity.getSize() > 0) {
                if (message.length() > 0) {
                    message.append("\n\n");
                }
                message.append("新版本大小：").append(formatSize(entity.getSize()));
            }
            String version = entity.getVersionName() == null ? "" : entity.getVersionName();
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                    .setTitle("是否升级到" + version + "版本？")
                    .setMessage(message)
                    .setPositiveButton("立即更新", null);
            if (entity.isForce()) {
                // For a forced update there is no negative button, and back presses or outside
                // touches do not cancel the dialog.
                builder.setCancelable(false);
            } else {
                builder.setNegativeButton("以后再说", null);
            }
            final AlertDialog dialog = builder.create();
            dialog.show();
            // 强制更新时点"立即更新"不关闭弹框
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                openDownloadUrl(entity.getDownloadUrl());
                if (!entity.isForce()) {
                    dialog.dismiss();
                }
            });
        }

        private void openDownloadUrl(String url) {
            // A null or empty URL shows a toast instead of starting an activity.
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(mContext, "下载地址为空", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(mContext instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                // If no installed app can open the URL, ActivityNotFoundException is turned into a
                // toast.
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(mContext, "没有可打开下载地址的应用", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Sizes of 1024 KB or more are shown in M with one decimal: 1536 gives "1.5M", and 1023
         * gives "1023K". Locale.CHINA fixes '.' as the decimal point.
         */
        private static String formatSize(long sizeKb) {
            if (sizeKb >= 1024) {
                return String.format(Locale.CHINA, "%.1fM", sizeKb / 1024f);
            }
            return sizeKb + "K";
        }
    }
}
