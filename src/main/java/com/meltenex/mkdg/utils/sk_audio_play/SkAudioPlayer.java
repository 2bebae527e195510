/*
 * Plays one audio source through a MediaPlayer that is rebuilt on each start() and released on
 * completion, error or stop(). start() releases any earlier player, sets up a new one and prepares
 * it asynchronously. onPrepared begins playback and starts a main-thread Runnable that reports the
 * position every 100 ms while mPlaying is true. Every exit path goes through release(), which
 * clears both flags, cancels the Runnable and nulls mMediaPlayer. Callbacks from an old player are
 * recognised by comparing it with the current field.
 */
package com.meltenex.mkdg.utils.sk_audio_play;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * 播放一个本地或网络音频文件（MediaPlayer），一次性使用：播完、出错或 stop() 后释放
 */
public class SkAudioPlayer {

    /**
     * Delay in milliseconds between two onPlaying reports.
     */
    private static final long PROGRESS_INTERVAL = 100L;

    private final Context mContext;
    /**
     * Bound to the main looper, so the progress loop and its onPlaying calls run on the main
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mMediaPlayer;
    private SkOnPlayListener mListener;
    private String mDataSource;
    /** 从 start() 到播完/出错/停止之间为 true（含准备阶段） */
    private boolean mPlaying;
    /** onPrepared 之后为 true，释放后复位 */
    private boolean mPrepared;

    /**
     * Reposts itself on each tick while a player exists and mPlaying is true. release() removes
     * pending posts and clears the flag, so the loop ends after release().
     */
    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null && mPlaying) {
                if (mListener != null) {
                    mListener.onPlaying(mMediaPlayer.getCurrentPosition());
                }
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public SkAudioPlayer(Context context) {
        // Keeps the application context, so the player does not hold on to a passed-in Activity.
        mContext = context.getApplicationContext();
    }

    public void setOnPlayListener(SkOnPlayListener listener) {
        mListener = listener;
    }

    /**
     * @param path 本地路径、file://、content:// 或 http(s) 地址
     */
    public void setDataSource(String path) {
        mDataSource = path;
    }

    /**
     * 准备并播放 setDataSource 指定的文件
     *
     * @param streamType AudioManager.STREAM_*
     */
    public void start(int streamType) {
        // Tears down any player left from an earlier start(), including its progress loop.
        // mPlaying is set only afterwards because release() clears it.
        release();
        mPlaying = true;
        mMediaPlayer = new MediaPlayer();
        // The AudioManager stream type is turned into AudioAttributes through setLegacyStreamType.
        mMediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(streamType).build());
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Ignores a callback from a player that has since been released or replaced. The
                // completion and error listeners use the same check.
                if (mp != mMediaPlayer) {
                    return;
                }
                mPrepared = true;
                if (mListener != null) {
                    mListener.onPrepared();
                }
                mp.start();
                mHandler.post(mProgressRunnable);
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != mMediaPlayer) {
                    return;
                }
                // The player is released before onCompletion is called, so the listener sees
                // isPlaying() as false and can call start() again.
                release();
                if (mListener != null) {
                    mListener.onCompletion();
                }
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == mMediaPlayer) {
                    fail("播放出错(" + what + "," + extra + ")");
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            // Any exception from setting the source or starting preparation goes to fail(), which
            // releases the player and reports onError.
            mMediaPlayer.setDataSource(mContext, Uri.parse(mDataSource));
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            fail("无法播放: " + e.getMessage());
        }
    }

    /**
     * 停止播放并释放，正在播放时回调 onInterrupt
     */
    public void stop() {
        // Read before release() clears it. onInterrupt is sent only if preparation or playback was
        // in progress, so stop() on an idle player sends nothing.
        boolean wasPlaying = mPlaying;
        release();
        if (wasPlaying && mListener != null) {
            mListener.onInterrupt();
        }
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /**
     * 总时长（毫秒），准备好之前为 0
     */
    public long getDuration() {
        // The player is queried only after onPrepared. Before that, and after release, the result
        // is 0.
        if (mMediaPlayer == null || !mPrepared) {
            return 0;
        }
        try {
            // A negative duration reported by the player is clamped to 0.
            return Math.max(0, mMediaPlayer.getDuration());
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    private void fail(String error) {
        // Releases before calling onError, so the listener sees an idle player.
        release();
        if (mListener != null) {
            mListener.onError(error);
        }
    }

    private void release() {
        mPlaying = false;
        mPrepared = false;
        mHandler.removeCallbacks(mProgressRunnable);
        if (mMediaPlayer != null) {
            // The field is cleared before player.release(), so mMediaPlayer is already null while
            // the old player is torn down.
            MediaPlayer player = mMediaPlayer;
            mMediaPlayer = null;
            player.release();
        }
    }
}
