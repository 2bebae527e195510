/*
 * Shared singleton implementing BaseSchedulerProvider with the standard RxJava schedulers;
 * getInstance returns the one eagerly created instance.
 */
package com.meltenex.mkdg.net.schedulers;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 网络请求在 io 线程执行，结果回到主线程
 */
public class SchedulerProvider implements BaseSchedulerProvider {
    private static final SchedulerProvider INSTANCE = new SchedulerProvider();

    public static SchedulerProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public Scheduler computation() {
        return Schedulers.computation();
    }

    @Override
    public Scheduler io() {
        return Schedulers.io();
    }

    @Override
    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public <T> ObservableTransformer<T, T> applySchedulers() {
        // Meant for compose(): subscribeOn picks where upstream work such as the network call
        // runs, and observeOn moves every later emission, errors included, to the main thread so
        // views may be touched.
        return upstream -> upstream.subscribeOn(io()).observeOn(ui());
    }
}
