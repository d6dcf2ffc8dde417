/*
 * An upload observer that also keeps the list position given at construction in a public field.
 */
package com.cydevia.miks.data.upload;

public abstract class PositionUploadObserver<T> extends UploadProgressObserver<T> {
    private static final String TAG = "ImageUploadObserver";
    public int mPosition;

    public PositionUploadObserver(int position) {
        this.mPosition = position;
    }
}
