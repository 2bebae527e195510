package com.meltenex.mkdg.ui.bb_task.auido_service;

/**
 * Playback callbacks: completion, and current position against total duration.
 */
public interface MusicServiceListener {

    /**
     * 播放完成
     */
    void playComplete();

    /**
     * 播放进度
     * @param currentPosition  当前的位置
     * @param duration  总时长
     */
    void playProgress(int currentPosition, int duration);

}
