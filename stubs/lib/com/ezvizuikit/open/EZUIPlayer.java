// Stand-in for the EZVIZ UIKit (camera service) EZUIPlayer: a black FrameLayout with no real video; setUrl reports onPrepared, startPlay shows the loading view then reports onPlaySuccess, all on the main thread.
package com.ezvizuikit.open;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Calendar;

public class EZUIPlayer extends FrameLayout {

    /**
     * getStatus() 的值：MonitorPlayActivity 以 2 表示已停止，其余都不是停止
     */
    private static final int STATUS_STOPPED = 2;
    private static final int STATUS_NOT_STOPPED = 0;

    private static final long START_DELAY = 300;

    private EZUIPlayerCallBack mCallBack;
    private View mLoadingView;
    private final TextView mTvNoVideo;
    private String mUrl;
    private float mRatio = 16f / 9f;
    private boolean mStarted;
    private boolean mStopped;

    private final Runnable mPrepared = new Runnable() {
        @Override
        public void run() {
            if (mCallBack != null) {
                mCallBack.onPrepared();
            }
        }
    };

    private final Runnable mPlaying = new Runnable() {
        @Override
        public void run() {
            showLoading(false);
            mTvNoVideo.setVisibility(VISIBLE);
            if (mCallBack != null) {
                mCallBack.onPlaySuccess();
            }
        }
    };

    public EZUIPlayer(Context context) {
        this(context, null);
    }

    public EZUIPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mTvNoVideo = new TextView(context);
        mTvNoVideo.setText("暂无视频画面");
        mTvNoVideo.setTextColor(Color.GRAY);
        mTvNoVideo.setGravity(Gravity.CENTER);
        mTvNoVideo.setVisibility(GONE);
        addView(mTvNoVideo, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCallBack(EZUIPlayerCallBack callBack) {
        mCallBack = callBack;
    }

    public void setLoadingView(View loadingView) {
        if (mLoadingView != null) {
            removeView(mLoadingView);
        }
        mLoadingView = loadingView;
        if (mLoadingView != null) {
            mLoadingView.setVisibility(GONE);
            addView(mLoadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setRatio(float ratio) {
        mRatio = ratio;
    }

    /**
     * 设置播放地址，之后回调 onPrepared
     */
    public void setUrl(String url) {
        mUrl = url;
        mStarted = false;
        mStopped = false;
        removeCallbacks(mPrepared);
        post(mPrepared);
    }

    public void startPlay() {
        if (mUrl == null || mStarted) {
            return;
        }
        mStarted = true;
        mStopped = false;
        showLoading(true);
        postDelayed(mPlaying, START_DELAY);
    }

    public void stopPlay() {
        removeCallbacks(mPlaying);
        showLoading(false);
        mTvNoVideo.setVisibility(GONE);
        mStarted = false;
        mStopped = true;
    }

    public void releasePlayer() {
        stopPlay();
        removeCallbacks(mPrepared);
        mCallBack = null;
    }

    public int getStatus() {
        return mStopped ? STATUS_STOPPED : STATUS_NOT_STOPPED;
    }

    /**
     * 高度为 0 时按宽高比计算
     */
    public void setSurfaceSize(int width, int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            return;
        }
        lp.width = width;
        lp.height = height == 0 ? (int) (width / mRatio) : height;
        setLayoutParams(lp);
    }

    private void showLoading(boolean show) {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /**
     * Only onPrepared and onPlaySuccess are ever called by this player. onPlayFail,
     * onVideoSizeChange, onPlayTime and onPlayFinish never fire, while the SDK player reports
     * errors, video size, play time and end of playback through them.
     */
    public interface EZUIPlayerCallBack {

        void onPlaySuccess();

        void onPlayFail(EZUIError error);

        void onVideoSizeChange(int width, int height);

        void onPrepared();

        void onPlayTime(Calendar calendar);

        void onPlayFinish();
    }
}
