package com.cydevia.miks.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and density.
 */
public class ScreenUtils {

    /**
     * The display metrics of the context's resources: size in pixels (without system bars) and
     * density.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
