package com.cydevia.miks.rx;

import e.a.e1.b;
import e.a.h0;
import e.a.s0.d.a;

/**
 * RxJava 线程切换工具类
 */
public class SchedulerTransformers {

    /**
     * Both methods build the same two-call chain and differ only in the first call's argument.
     */
    public static <T> h0<T, T> ioToMain() {
        return upstream -> upstream.c(b.b())
                .a(a.a());
    }

    public static <T> h0<T, T> computeToMain() {
        return upstream -> upstream.c(b.c())
                .a(a.a());
    }

}
