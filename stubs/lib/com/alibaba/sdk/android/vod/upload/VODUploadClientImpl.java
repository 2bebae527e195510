// Stand-in for Alibaba Cloud VOD upload SDK (video cloud service) VODUploadClientImpl: no video cloud is contacted.
// Protocol of the stand-in (uploadAuth and uploadAddress are the strings the school server returned for "photo/video"):
// - uploadAddress is opaque except when it is an http(s) URL: then the file bytes are sent as one HTTP PUT to that URL
//   (Content-Type application/octet-stream, header "X-Upload-Auth: <uploadAuth>", header "X-File-Name: <file name, percent-encoded UTF-8>").
//   A 2xx reply is success, 401/403 is reported as onUploadTokenExpired, any other status or I/O error as onUploadFailed.
//   A 2xx reply whose body is a JSON envelope {"code":..,"msg":..} (the school server's) counts by that code instead.
//   Any other uploadAddress: nothing is sent, progress and success are reported directly.
// - The video id in VodUploadResult is the query parameter "VideoId" of an http(s) uploadAddress
//   (e.g. http://127.0.0.1:8080/vod/upload?VideoId=v123), else null. Nothing in uploadAuth is decoded.
// Work runs on a background thread; every callback except onUploadStarted is posted to the main thread.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.common.UploadStateType;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.json.JSONException;
import org.json.JSONObject;

public class VODUploadClientImpl {

    private static final long SEGMENT = 8 * 1024;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<UploadFileInfo> mFiles = new ArrayList<>();
    private final Map<UploadFileInfo, String[]> mAuthAndAddress = new IdentityHashMap<>();
    private VODUploadCallback mCallback;
    private boolean mRunning;

    public VODUploadClientImpl(Context context) {
    }

    public void init(VODUploadCallback callback) {
        mCallback = callback;
    }

    /**
     * 转码模板组：本替身不转码
     */
    public void setTemplateGroupId(String templateGroupId) {
    }

    public void addFile(String filePath, VodInfo vodInfo) {
        mFiles.add(new UploadFileInfo(filePath, vodInfo));
    }

    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        synchronized (mAuthAndAddress) {
            mAuthAndAddress.put(info, new String[]{uploadAuth, uploadAddress});
        }
    }

    /**
     * 依次上传队列中状态为 INIT 的文件
     */
    public void start() {
        if (mRunning) {
            return;
        }
        final UploadFileInfo info = nextFile();
        if (info == null) {
            return;
        }
        mRunning = true;
        info.setStatus(UploadStateType.UPLOADING);
        if (mCallback != null) {
            mCallback.onUploadStarted(info);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(info);
            }
        }, "vod-upload").start();
    }

    private UploadFileInfo nextFile() {
        for (UploadFileInfo info : mFiles) {
            if (info.getStatus() == UploadStateType.INIT) {
                return info;
            }
        }
        return null;
    }

    private void upload(final UploadFileInfo info) {
        String[] authAndAddress;
        synchronized (mAuthAndAddress) {
            authAndAddress = mAuthAndAddress.get(info);
        }
        final File file = new File(info.getFilePath());
        if (!file.isFile()) {
            fail(info, "FileNotExist", "文件不存在: " + info.getFilePath());
            return;
        }
        if (authAndAddress == null || authAndAddress[1] == null) {
            fail(info, "InvalidArgument", "uploadAuth/uploadAddress 未设置");
            return;
        }
        String uploadAuth = authAndAddress[0];
        String uploadAddress = authAndAddress[1].trim();
        final long total = file.length();
        String videoId = null;

        if (uploadAddress.startsWith("http://") || uploadAddress.startsWith("https://")) {
            videoId = Uri.parse(uploadAddress).getQueryParameter("VideoId");
            Request request = new Request.Builder()
                    .url(uploadAddress)
                    .header("X-Upload-Auth", uploadAuth == null ? "" : uploadAuth)
                    .header("X-File-Name", Uri.encode(file.getName()))
                    .put(new ProgressBody(info, file))
                    .build();
            OkHttpClient client = new OkHttpClient.Builder()
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
            try (Response response = client.newCall(request).execute()) {
                String[] outcome = outcome(response);
                // On 401 or 403 the file is marked FAILED and no start() follows, so the next INIT
                // file waits for another start() call. The SDK instead keeps the same file and
                // continues it after resumeWithAuth, which this class does not offer.
                if ("401".equals(outcome[0]) || "403".equals(outcome[0])) {
                    info.setStatus(UploadStateType.FAILED);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mRunning = false;
                            if (mCallback != null) {
                                mCallback.onUploadTokenExpired();
                            }
                        }
                    });
                    return;
                }
                if (!outcome[0].startsWith("2")) {
                    fail(info, outcome[0], outcome[1]);
                    return;
                }
            } catch (IOException | IllegalArgumentException e) {
                fail(info, "UploadError", String.valueOf(e.getMessage()));
                return;
            }
        } else {
            progress(info, total, total);
        }

        final VodUploadResult result = new VodUploadResult(videoId, null);
        info.setStatus(UploadStateType.SUCCESS);
        post(new Runnable() {
            @Override
            public void run() {
                mRunning = false;
                if (mCallback != null) {
                    mCallback.onUploadSucceed(info, result);
                }
                start();
            }
        });
    }

    /**
     * 回复的状态码和消息；2xx 的回复体是 {"code":..,"msg":..} 时取其中的 code 和 msg
     */
    private static String[] outcome(Response response) throws IOException {
        String[] outcome = {String.valueOf(response.code()), response.message()};
        if (response.isSuccessful() && response.body() != null) {
            try {
                JSONObject envelope = new JSONObject(response.body().string());
                if (envelope.has("code")) {
                    outcome[0] = envelope.optString("code");
                    outcome[1] = envelope.optString("msg", outcome[1]);
                }
            } catch (JSONException e) {
                // 不是 JSON：按 HTTP 状态码
            }
        }
        return outcome;
    }

    /**
     * A failure is reported once and the next INIT file starts at once. onUploadRetry and
     * onUploadRetryResume are never called here, while the SDK retries a broken connection and
     * reports those events before it gives up.
     */
    private void fail(final UploadFileInfo info, final String code, final String message) {
        info.setStatus(UploadStateType.FAILED);
        post(new Runnable() {
            @Override
            public void run() {
                mRunning = false;
                if (mCallback != null) {
                    mCallback.onUploadFailed(info, code, message);
                }
                start();
            }
        });
    }

    private void progress(final UploadFileInfo info, final long uploaded, final long total) {
        post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onUploadProgress(info, uploaded, total);
                }
            }
        });
    }

    private void post(Runnable runnable) {
        mMainHandler.post(runnable);
    }

    /**
     * 写出文件内容，每增长 1% 报告一次进度
     */
    private class ProgressBody extends RequestBody {

        private final UploadFileInfo mInfo;
        private final File mFile;

        ProgressBody(UploadFileInfo info, File file) {
            mInfo = info;
            mFile = file;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return mFile.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = mFile.length();
            long written = 0;
            long lastPercent = -1;
            try (Source source = Okio.source(mFile)) {
                Buffer buffer = new Buffer();
                long read;
                while ((read = source.read(buffer, SEGMENT)) != -1) {
                    sink.write(buffer, read);
                    written += read;
                    long percent = total == 0 ? 100 : written * 100 / total;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        progress(mInfo, written, total);
                    }
                }
            }
            if (total == 0) {
                progress(mInfo, 0, 0);
            }
        }
    }
}
