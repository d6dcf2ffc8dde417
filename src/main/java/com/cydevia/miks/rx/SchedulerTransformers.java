/*
 * Supplies ObservableTransformers for compose() that subscribe upstream on a background scheduler
 * and deliver results on the Android main thread.
 */
package com.cydevia.miks.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava 线程切换工具类
 */
public class SchedulerTransformers {

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the computation pool instead of io, for CPU-bound upstream work.
     */
    public static <T> ObservableTransformer<T, T> computeToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
