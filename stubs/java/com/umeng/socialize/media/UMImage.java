// Stand-in for the Umeng share SDK (com.umeng.socialize): no real sharing; a share completes through the UMShareListener.
package com.umeng.socialize.media;

import android.content.Context;

/** A share thumbnail: an image URL or a drawable resource (nothing is sent, so nothing is kept). */
public class UMImage {
    public UMImage(Context context, String imageUrl) {
    }

    public UMImage(Context context, int resId) {
    }
}
