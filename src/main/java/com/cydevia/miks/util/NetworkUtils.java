/*
 * Reports whether a connected network exists and whether app notifications are allowed, and opens
 * the matching system settings screens. Both settings openers build an intent and pass it to
 * startSettings, which adds the new-task flag when the context is not an activity and switches to
 * the general settings page when the specific page cannot be started.
 */
package com.cydevia.miks.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * Network state, notification permission, and the system settings pages for both.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // With no default network this is null, and a network that is still connecting is not
        // connected, so both cases count as unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens this app's notification settings (the app details page before Android 8).
     */
    public static void openNotificationSettings(Context context) {
        Intent intent;
        // From Android 8 the notification page takes the package as an extra; earlier versions
        // open the app details page named by a package: Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        startSettings(context, intent);
    }

    public static void openNetworkSettings(Context context) {
        startSettings(context, new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    private static void startSettings(Context context, Intent intent) {
        // Starting an activity from a non-activity context such as the Application requires
        // FLAG_ACTIVITY_NEW_TASK, or the platform throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // No settings page for this intent on the device: fall back to the general settings.
            Intent fallback = new Intent(Settings.ACTION_SETTINGS);
            // Copies the flags so the fallback also carries the new-task flag; an exception from
            // this second start is not caught and reaches the caller.
            fallback.setFlags(intent.getFlags());
            context.startActivity(fallback);
        }
    }
}
