package com.meltenex.mkdg.ui.bb_task.auido_service;

/**
 * Playback controls: play from a path, resume, pause, seek, release.
 */
public interface IService {
    /**
     * 播放音乐
     */
    void callPlayMusic(String path);

    /**
     * 继续播放
     */
    void callConMusic();

    /**
     * 暂停音乐
     */
    void callPauseMusic();

    /**
     * 重置
     */
    void releaseAll();

    /**
     * 跳转到相应的位置
     * @param time  位置
     */
    void callSeekToPos(int time);
}
