/*
 * Fixed countdown lengths in seconds, read by TimeDownUtil when a timer starts.
 */
package com.meltenex.mkdg.utils.down;

/**
 * 倒计时时长
 */
public enum DownTimerEnum {
    /** 60 秒，验证码重发 */
    OneMinute(60);

    private final int mSeconds;

    DownTimerEnum(int seconds) {
        mSeconds = seconds;
    }

    public int getSeconds() {
        return mSeconds;
    }
}
