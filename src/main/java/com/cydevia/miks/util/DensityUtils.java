package com.cydevia.miks.util;

import android.content.Context;

/**
 * dp to pixels for the context's screen.
 */
public class DensityUtils {

    /**
     * dp in pixels, rounded: 10dp on a 2.0 density screen gives 20.
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
