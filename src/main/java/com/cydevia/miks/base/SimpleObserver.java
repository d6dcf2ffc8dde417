package com.cydevia.miks.base;

import e.a.i0;

/**
 * 简单的rxjava观察者，把结果转给onItem，把错误转给onFailure
 */
public abstract class SimpleObserver<T> implements i0<T> {
    @Override
    public void a(e.a.u0.c_2 d) {

    }

    /**
     * Every value goes to onItem and errors go to onFailure. onComplete and a(e.a.u0.c_2) do
     * nothing.
     */
    @Override
    public void a(T t) {
        onItem(t);
    }

    public abstract void onFailure(Throwable throwable);

    public abstract void onItem(T t);


    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }
}
