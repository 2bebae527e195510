/*
 * Gets a video from the system camera and measures audio and video durations. getRecordVideoUri
 * inserts a MediaStore video entry for the camera to write into and keeps its content uri as text.
 * getPathRecordVideo later parses that text back into a Uri and copies the bytes into the cache
 * folder "record_video". Both duration formatters call getDurationMillis, which returns -1 on any
 * failure, and each formats that case its own way.
 */
package com.meltenex.mkdg.ui.bb_task.video;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;

/**
 * 系统录像的输出地址，以及音视频文件的时长文字
 */
public class RecordVideoUtils {

    /**
     * 为系统录像准备输出地址：在媒体库新建一条视频记录，相机把视频写进去。
     * The camera path kept in the result is that entry's content uri as text.
     */
    public static RecordVideoUriResult getRecordVideoUri(Context context) {
        RecordVideoUriResult result = new RecordVideoUriResult();
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DISPLAY_NAME, "VID_" + System.currentTimeMillis() + ".mp4");
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            // insert returns null when the provider refuses the row; that case and any exception
            // both end with success false.
            Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                result.setVideoUri(uri);
                result.setCameraPath(uri.toString());
                result.setSuccess(true);
            } else {
                result.setSuccess(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.setSuccess(false);
        }
        return result;
    }

    /**
     * 录好的视频复制到应用缓存目录，返回文件路径（供压缩、上传、播放）；失败时返回空字符串
     *
     * @param cameraPath getRecordVideoUri 给出的地址
     */
    public static String getPathRecordVideo(Context context, String cameraPath) {
        // A null or empty address returns "" before any folder or file is touched.
        if (cameraPath == null || cameraPath.length() == 0) {
            return "";
        }
        File dir = new File(context.getCacheDir(), "record_video");
        // mkdirs is tried only when the folder is missing, and a failed creation returns "".
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        // A fresh timestamped name for each copy keeps earlier copies from being overwritten.
        File file = new File(dir, "VID_" + System.currentTimeMillis() + ".mp4");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(Uri.parse(cameraPath));
            // openInputStream may give null; returning here happens before the output file is
            // created.
            if (in == null) {
                return "";
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            // The finally block closes both streams on every path, including the early returns
            // inside try.
            closeQuietly(in);
            closeQuietly(out);
        }
        // An empty file means the camera wrote nothing, e.g. the recording was cancelled.
        return file.length() > 0 ? file.getAbsolutePath() : "";
    }

    /**
     * 时长，形如 15"；读不出时长时为空字符串
     */
    public static String getAudioDuration(String path) {
        long millis = getDurationMillis(path);
        if (millis < 0) {
            return "";
        }
        // Rounds to the nearest second: 14500 ms gives 14.5, which rounds to 15, so the result is
        // 15".
        return Math.round(millis / 1000f) + "\"";
    }

    /**
     * 时长，形如 01:05；读不出时长时为 00:00
     */
    public static String getAudioDurationTwo(String path) {
        long millis = getDurationMillis(path);
        if (millis < 0) {
            millis = 0;
        }
        // For example, 65400 ms gives 65 seconds, so 65 / 60 = 1 and 65 % 60 = 5 produce "01:05";
        // an unreadable file gives 0 and "00:00".
        long seconds = Math.round(millis / 1000f);
        // A fixed locale keeps the digits ASCII whatever the device locale is.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Reads the duration of a local file or an http(s) address; -1 when it cannot be read.
     */
    private static long getDurationMillis(String path) {
        if (path == null || path.length() == 0) {
            return -1;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Remote addresses use the overload that takes request headers, here an empty map;
            // local paths use the plain path overload.
            if (path.startsWith("http://") || path.startsWith("https://")) {
                retriever.setDataSource(path, new HashMap<String, String>());
            } else {
                retriever.setDataSource(path);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata value is milliseconds as text; a missing key gives -1, and unparsable
            // text throws and is caught below as -1.
            return duration == null ? -1 : Long.parseLong(duration);
        } catch (Exception e) {
            return -1;
        } finally {
            // Frees the retriever on every path, including the returns inside try; a failure while
            // releasing is only logged.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Accepts null, and logs a failing close instead of passing it on, so both streams in the
     * finally block get their close attempt.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
