/*
 * Records microphone audio as AAC in an MPEG-4 file under the cache folder "record_audio".
 * startRecording creates the file and the recorder. stopRecording finishes the file and frees the
 * recorder, cancelRecording also deletes the file, and getFilePath reports the result.
 * mIsRecording guards against a repeated start or stop, and mFilePath stays empty whenever no
 * usable file exists.
 */
package com.meltenex.mkdg.ui.bb_task.record_audio;

import android.media.MediaRecorder;

import com.xuexiang.xutil.XUtil;

import java.io.File;

/**
 * 录音：MediaRecorder 录成 AAC（.m4a）文件，存放在应用缓存目录
 */
public class RecorderUtil {

    /**
     * Set by startRecording and nulled by release, so it exists only while a start attempt or a
     * recording is live.
     */
    private MediaRecorder mMediaRecorder;
    private String mFilePath = "";
    /**
     * Set only after start() succeeds and cleared by release, so stopRecording does nothing unless
     * recording really began.
     */
    private boolean mIsRecording = false;

    /**
     * 开始录音；录音中再调用不做任何事
     */
    public void startRecording() {
        if (mIsRecording) {
            return;
        }
        File dir = new File(XUtil.getContext().getCacheDir(), "record_audio");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp gives each recording its own file, as AUD_<millis>.m4a, so an
        // earlier file is not overwritten.
        mFilePath = new File(dir, "AUD_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
        try {
            mMediaRecorder = new MediaRecorder();
            // MediaRecorder takes the source, then the format, then the encoder, then the output
            // file, all before prepare; another order makes these calls throw.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setOutputFile(mFilePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            mIsRecording = true;
        } catch (Exception e) {
            // e.g. no microphone permission: nothing is recorded and no path is handed out
            e.printStackTrace();
            release();
            mFilePath = "";
        }
    }

    /**
     * 停止录音，文件保留；可以重复调用
     */
    public void stopRecording() {
        if (!mIsRecording) {
            return;
        }
        try {
            mMediaRecorder.stop();
        } catch (Exception e) {
            // stop throws when nothing was captured yet; such a file is useless
            e.printStackTrace();
            deleteFile();
        }
        // Runs whether or not stop threw, so the recorder is always freed and mIsRecording
        // cleared; the path survives unless deleteFile ran.
        release();
    }

    /**
     * 取消录音，删除录下的文件
     */
    public void cancelRecording() {
        // When not recording, stopRecording returns at once, but deleteFile still removes the last
        // finished file.
        stopRecording();
        deleteFile();
    }

    /**
     * 录音文件路径；没有可用录音时为空字符串
     */
    public String getFilePath() {
        return mFilePath;
    }

    /**
     * Clearing the path after deleting means a second call finds it empty and does nothing.
     */
    private void deleteFile() {
        if (mFilePath.length() > 0) {
            new File(mFilePath).delete();
            mFilePath = "";
        }
    }

    private void release() {
        mIsRecording = false;
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }
}
