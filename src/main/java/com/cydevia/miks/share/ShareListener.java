/*
 * Callbacks reporting a share's progress: start, success, error, cancellation and completion.
 */
package com.cydevia.miks.share;

public interface ShareListener {
    void onStart();
    void onSuccess();
    void onError(Throwable error);
    void onCancel();
    void onComplete();
}
