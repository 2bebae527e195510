/*
 * Plays one audio path at a time through a single MediaPlayer that bound clients drive via
 * MyBinder. callPlayMusic prepares the player asynchronously and starts it in onPrepared. While it
 * plays, mProgressRunnable reposts itself on the main-thread handler and stops on its own once
 * playback pauses or ends. Completion, playback errors and setup failures all end in playComplete.
 * releasePlayer resets the player, path and prepared flag together.
 */
package com.meltenex.mkdg.ui.bb_task.auido_service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * 背景音乐播放服务：MediaPlayer 播放本地或网络音频，播放中每 500 毫秒报告一次进度。
 * Bound clients control it through MyBinder.
 */
public class MusicService extends Service {

    private static final long PROGRESS_INTERVAL = 500;

    private MediaPlayer mMediaPlayer;
    private String mPath;
    /**
     * True only from onPrepared until the next release; continue, pause, seek and resume-by-path
     * do nothing while it is false.
     */
    private boolean mIsPrepared = false;
    /**
     * A single listener, replaced on each set; while it is null, progress and completion are not
     * reported.
     */
    private MusicServiceListener mMusicServiceListener;
    /**
     * Bound to the main looper, so progress callbacks arrive on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final MyBinder mBinder = new MyBinder();

    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop ends by itself when playback stops: once isPlaying is false, for example
            // after a pause, nothing is reposted.
            if (mMediaPlayer != null && mIsPrepared && mMediaPlayer.isPlaying()) {
                if (mMusicServiceListener != null) {
                    mMusicServiceListener.playProgress(mMediaPlayer.getCurrentPosition(), mMediaPlayer.getDuration());
                }
                // At 500 ms, a 3-minute track gives about 360 progress reports.
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        // The player is released before super, so no progress callback outlives the service.
        releasePlayer();
        super.onDestroy();
    }

    public void setMusicServiceListener(MusicServiceListener listener) {
        mMusicServiceListener = listener;
    }

    /**
     * The same path resumes where it was paused; another path starts from the beginning.
     */
    private void playMusic(String path) {
        // Resuming needs the same path and a prepared player; a null path always takes the
        // new-player branch.
        if (mMediaPlayer != null && mIsPrepared && path != null && path.equals(mPath)) {
            startPlay();
            return;
        }
        // Releasing also clears mPath and the prepared flag, so mPath must be assigned after this
        // call.
        releasePlayer();
        mPath = path;
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mIsPrepared = true;
                startPlay();
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mHandler.removeCallbacks(mProgressRunnable);
                if (mMusicServiceListener != null) {
                    // Reports the position as equal to the duration, e.g. 180000 of 180000, so a
                    // progress bar ends full before playComplete.
                    mMusicServiceListener.playProgress(mp.getDuration(), mp.getDuration());
                    mMusicServiceListener.playComplete();
                }
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // An unplayable file ends like a finished one, so the caller's dialog resets.
                releasePlayer();
                if (mMusicServiceListener != null) {
                    mMusicServiceListener.playComplete();
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call
                // onCompletion.
                return true;
            }
        });
        try {
            mMediaPlayer.setDataSource(path);
            // prepareAsync returns at once; playback begins in onPrepared.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A failing setDataSource or prepareAsync releases the player and reports completion,
            // the same way a playback error does.
            releasePlayer();
            if (mMusicServiceListener != null) {
                mMusicServiceListener.playComplete();
            }
        }
    }

    private void startPlay() {
        mMediaPlayer.start();
        // Removing before posting keeps a single progress loop running, even when start is called
        // while already playing.
        mHandler.removeCallbacks(mProgressRunnable);
        mHandler.post(mProgressRunnable);
    }

    private void releasePlayer() {
        mHandler.removeCallbacks(mProgressRunnable);
        mIsPrepared = false;
        mPath = null;
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            // The field is nulled after release, so later calls see no player instead of a
            // released one.
            mMediaPlayer = null;
        }
    }

    /**
     * Returned by onBind; in-process clients call these methods directly on their own thread.
     */
    public class MyBinder extends Binder implements IService {

        public MusicService getService() {
            return MusicService.this;
        }

        @Override
        public void callPlayMusic(String path) {
            playMusic(path);
        }

        @Override
        public void callConMusic() {
            if (mMediaPlayer != null && mIsPrepared && !mMediaPlayer.isPlaying()) {
                startPlay();
            }
        }

        @Override
        public void callPauseMusic() {
            if (mMediaPlayer != null && mIsPrepared && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
            // Progress reporting stops even if nothing was playing.
            mHandler.removeCallbacks(mProgressRunnable);
        }

        @Override
        public void releaseAll() {
            releasePlayer();
        }

        @Override
        public void callSeekToPos(int time) {
            // Seeks before preparation are dropped, not queued; time is in milliseconds.
            if (mMediaPlayer != null && mIsPrepared) {
                mMediaPlayer.seekTo(time);
            }
        }
    }
}
