package com.meltenex.mkdg.utils.sk_audio_play;

/**
 * 播放状态回调，都在主线程
 */
public interface SkOnPlayListener {

    /** 准备好，马上开始播放 */
    void onPrepared();

    /** 播放完 */
    void onCompletion();

    /** 播放中被 stop() 停止 */
    void onInterrupt();

    /** 无法播放 */
    void onError(String error);

    /** 播放中约每 100ms 一次，playPosition 为当前位置（毫秒） */
    void onPlaying(long playPosition);
}
