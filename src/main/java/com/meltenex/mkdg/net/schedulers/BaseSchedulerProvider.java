package com.meltenex.mkdg.net.schedulers;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

/**
 * 调度者的基类
 *
 */
public interface BaseSchedulerProvider {
    /**
     * 需要执行运算的工作线程
     */
    Scheduler computation();
    /**
     * 后台工作线程
     * 操作一些相对不太耗时的业务，比如数据库的读写
     */
    Scheduler io();

    /**
     * 主线程
     */
    Scheduler ui();

    /**
     * 统一切断处理
     * 线程调度器
     */
    <T> ObservableTransformer<T, T> applySchedulers();
}
