package com.cydevia.miks.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 简单的rxjava观察者，把结果转给onItem，把错误转给onFailure
 */
public abstract class SimpleObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * Every value goes to onItem and errors go to onFailure. onComplete and onSubscribe do
     * nothing.
     */
    @Override
    public void onNext(T t) {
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
