// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk): no push service; registration ids are made on the device.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.UUID;

/**
 * Registration with the push service. registerPush gives the app a registration id (made once and
 * kept in the app's preferences until unregisterPush) and, on the main thread, hands the "register"
 * result (arguments [id], code 0) to every PushMessageReceiver subclass the app's manifest declares,
 * as the service would.
 */
public abstract class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    private static final String TAG = "MiPushClient";
    private static final String PREFS = "mipush";
    private static final String KEY_REG_ID = "reg_id";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void registerPush(Context context, String appID, String appToken) {
        Context app = context.getApplicationContext();
        String regId = prefs(app).getString(KEY_REG_ID, null);
        if (regId == null) {
            // Unlike the real SDK, where the push server issues the registration id, the id here
            // is a random dash-free UUID followed by the hex hash of appID + appToken, and it
            // stays the same for later calls because it is read back from preferences.
            regId = UUID.randomUUID().toString().replace("-", "") + Integer.toHexString((appID + appToken).hashCode());
            prefs(app).edit().putString(KEY_REG_ID, regId).apply();
        }
        MiPushCommandMessage message = new MiPushCommandMessage();
        message.setCommand(COMMAND_REGISTER);
        message.setCommandArguments(Collections.singletonList(regId));
        message.setResultCode(0);
        deliver(app, message);
    }

    public static void unregisterPush(Context context) {
        prefs(context).edit().remove(KEY_REG_ID).apply();
    }

    /** The current registration id, or null when not registered. */
    public static String getRegId(Context context) {
        return prefs(context).getString(KEY_REG_ID, null);
    }

    private static void deliver(final Context app, MiPushCommandMessage message) {
        final Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_COMMAND, message);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int delivered = 0;
                ActivityInfo[] receivers = null;
                try {
                    receivers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
                } catch (PackageManager.NameNotFoundException e) {
                    Log.w(TAG, "cannot read the app's receivers", e);
                }
                for (ActivityInfo receiver : receivers == null ? new ActivityInfo[0] : receivers) {
                    Class<?> type;
                    try {
                        type = Class.forName(receiver.name, true, app.getClassLoader());
                    } catch (ClassNotFoundException | LinkageError e) {
                        continue;
                    }
                    if (!PushMessageReceiver.class.isAssignableFrom(type)) {
                        continue;
                    }
                    try {
                        ((PushMessageReceiver) type.getDeclaredConstructor().newInstance()).onReceive(app, intent);
                        delivered++;
                    } catch (ReflectiveOperationException e) {
                        Log.w(TAG, "cannot create " + receiver.name, e);
                    }
                }
                if (delivered == 0) {
                    Log.w(TAG, "no PushMessageReceiver declared in the manifest");
                }
            }
        });
    }
}
