package com.cydevia.miks.data.upload;

import e.a.i0;
import e.a.t0.f_2;
import e.a.u0.c_2;
import e.a.y0.a.d_2;
import e.a.y0.j.i_2;

/**
 * Holds at most one c_2. The onStart hook runs only when a subscription is accepted.
 */
public abstract class DisposableObserver<T> implements i0<T> {
    private c_2 disposable;

    public DisposableObserver() {
    }

    protected void onStart() {
    }

    public final void a(@f_2 c_2 d) {
        // only the first subscription is accepted
        if(i_2.a(this.disposable, d, this.getClass())) {
            this.disposable = d;
            this.onStart();
        }

    }

    public final void dispose() {
        c_2 d = this.disposable;
        // DISPOSED is stored before the old value is handled, so later dispose calls act on
        // DISPOSED, not the earlier d.
        this.disposable = d_2.DISPOSED;
        if(d != null && !d.a()) {
            d.b();
        }

    }
}
