/*
 * Checks the Android version and whether the app still uses legacy external storage.
 */
package com.cydevia.miks.util;

import android.os.Build;
import android.os.Environment;

import androidx.annotation.RequiresApi;

public class StorageUtil {

    /**
     * 是否是Android Q之后
     *
     * @return
     */
    public static boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Callable only on Android Q or later; check isAndroidQOrLater first.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static boolean isExternalStorageLegacy(){
        return Environment.isExternalStorageLegacy();
    }

}
