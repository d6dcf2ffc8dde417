/*
 * Maps RxJava callbacks to upload callbacks: onNext calls onSuccess, onError calls onFailure, an
 * accepted subscription calls onStarted, and onComplete does nothing.
 */
package com.cydevia.miks.data.upload;

public abstract class UploadProgressObserver<T> extends DisposableObserver<T> {
    private static final String TAG = "ImageUploadObserver";

    public UploadProgressObserver() {
    }

    public void onNext(T result) {
        this.onSuccess(result);
    }

    public void onError(Throwable t) {
        this.onFailure(t);
    }

    public void onComplete() {
    }

    public abstract void onProgress(int progress);

    public abstract void onFailure(Throwable throwable);

    public abstract void onSuccess(T result);

    public abstract void onStarted();

    protected void onStart() {
        super.onStart();
        this.onStarted();
    }

    public void updateProgress(long numBytes, long totalBytes) {
        // Gives an integer percentage, so 512 of 2048 bytes gives 25; a totalBytes of zero throws
        // ArithmeticException.
        int percent = (int)(numBytes * 100L / totalBytes);
        this.onProgress(percent);
    }
}
