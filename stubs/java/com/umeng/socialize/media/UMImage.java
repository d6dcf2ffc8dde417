// Stand-in for the Umeng share SDK (com.umeng.socialize): no real sharing; a share completes through the UMShareListener.
package com.umeng.socialize.media;

import android.content.Context;

/** A share thumbnail: an image URL or a drawable resource. */
public class UMImage {
    private final String mImageUrl;
    private final int mResId;

    public UMImage(Context context, String imageUrl) {
        mImageUrl = imageUrl;
        mResId = 0;
    }

    public UMImage(Context context, int resId) {
        mImageUrl = null;
        mResId = resId;
    }

    /** The image URL, or null for a resource image. */
    public String asUrlImage() {
        return mImageUrl;
    }

    public int getResId() {
        return mResId;
    }
}
