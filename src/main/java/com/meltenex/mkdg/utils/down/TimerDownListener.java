package com.meltenex.mkdg.utils.down;

/**
 * 倒计时回调，都在主线程
 */
public interface TimerDownListener {

    /**
     * 每秒一次，time 为剩余秒数，如 60、59 … 1
     */
    void tiemChange(int time);

    /**
     * 倒计时走完
     */
    void timeEnd();
}
