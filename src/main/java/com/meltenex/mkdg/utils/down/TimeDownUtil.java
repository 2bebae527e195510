/*
 * Single shared countdown driver: startDownTimer replaces any running CountDownTimer with a new
 * one ticking every second, and forwards the rounded remaining seconds and the finish to the one
 * registered listener. endTimer stops the timer and drops the listener so a closed screen is not
 * called again.
 */
package com.meltenex.mkdg.utils.down;

import android.os.CountDownTimer;

/**
 * 验证码按钮的秒级倒计时，全局一个；同时只走一个倒计时
 */
public class TimeDownUtil {

    private static TimeDownUtil sInstance;

    private CountDownTimer mTimer;
    private TimerDownListener mListener;

    private TimeDownUtil() {
    }

    public static synchronized TimeDownUtil getInstance() {
        if (sInstance == null) {
            sInstance = new TimeDownUtil();
        }
        return sInstance;
    }

    public void setTimerDownListener(TimerDownListener listener) {
        mListener = listener;
    }

    /**
     * 从头开始倒计时，正在走的倒计时会先停掉；须在主线程调用
     */
    public void startDownTimer(DownTimerEnum downTimer) {
        cancel();
        // The long multiplication turns seconds into milliseconds without int overflow, e.g. 60
        // becomes 60000.
        mTimer = new CountDownTimer(downTimer.getSeconds() * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mListener != null) {
                    // 四舍五入到秒，第一次回调即为总秒数
                    mListener.tiemChange((int) ((millisUntilFinished + 500) / 1000));
                }
            }

            @Override
            public void onFinish() {
                // Cleared so a later cancel does not act on a timer that has already finished.
                mTimer = null;
                if (mListener != null) {
                    mListener.timeEnd();
                }
            }
        };
        mTimer.start();
    }

    /**
     * 停止倒计时并丢掉回调（界面销毁时调用），不会再回调 timeEnd
     */
    public void endTimer() {
        cancel();
        mListener = null;
    }

    private void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
