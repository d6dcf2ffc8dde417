package com.cydevia.miks.data.upload;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.EndConsumerHelper;

/**
 * Holds at most one Disposable. The onStart hook runs only when a subscription is accepted.
 */
public abstract class DisposableObserver<T> implements Observer<T> {
    private Disposable disposable;

    public DisposableObserver() {
    }

    protected void onStart() {
    }

    public final void onSubscribe(@NonNull Disposable d) {
        // only the first subscription is accepted
        if(EndConsumerHelper.validate(this.disposable, d, this.getClass())) {
            this.disposable = d;
            this.onStart();
        }

    }

    public final void dispose() {
        Disposable d = this.disposable;
        // DISPOSED is stored before the old value is handled, so later dispose calls act on
        // DISPOSED, not the earlier d.
        this.disposable = DisposableHelper.DISPOSED;
        if(d != null && !d.isDisposed()) {
            d.dispose();
        }

    }
}
