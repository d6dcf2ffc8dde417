// Stand-in for the Huawei HMS push SDK (com.huawei.hms): no push service; tokens are made on the device.
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.hms.push.HmsMessageService;

import java.lang.reflect.Method;
import java.util.UUID;

/**
 * The device's push token. getToken returns the token kept in the app's preferences, making one
 * if there is none; a newly made token is also handed, on the main thread, to onNewToken of every
 * HmsMessageService subclass the app's manifest declares, as the push service would.
 * deleteToken forgets it.
 */
public class HmsInstanceId {
    private static final String TAG = "HmsInstanceId";
    private static final String PREFS = "hms_push";

    private final Context mContext;

    private HmsInstanceId(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String key(String appId, String scope) {
        return "token_" + appId + "_" + scope;
    }

    /**
     * Returns at once with no network call and never throws, unlike the SDK's getToken, which
     * blocks while it asks the push service and declares ApiException.
     */
    public String getToken(String appId, String scope) {
        String token;
        synchronized (HmsInstanceId.class) {
            token = prefs().getString(key(appId, scope), null);
            if (token != null) {
                return token;
            }
            token = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString(key(appId, scope), token).commit();
        }
        deliverNewToken(token);
        return token;
    }

    public void deleteToken(String appId, String scope) {
        synchronized (HmsInstanceId.class) {
            prefs().edit().remove(key(appId, scope)).commit();
        }
    }

    private void deliverNewToken(final String token) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ServiceInfo[] services = null;
                try {
                    services = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_SERVICES).services;
                } catch (PackageManager.NameNotFoundException e) {
                    Log.w(TAG, "cannot read the app's services", e);
                }
                for (ServiceInfo service : services == null ? new ServiceInfo[0] : services) {
                    Class<?> type;
                    try {
                        type = Class.forName(service.name, true, mContext.getClassLoader());
                    } catch (ClassNotFoundException | LinkageError e) {
                        continue;
                    }
                    if (!HmsMessageService.class.isAssignableFrom(type)) {
                        continue;
                    }
                    try {
                        // The service object is made by reflection and only given a base context,
                        // so its onCreate never runs, unlike a service that the system starts for
                        // a pushed token.
                        HmsMessageService instance = (HmsMessageService) type.getDeclaredConstructor().newInstance();
                        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
                        attach.setAccessible(true);
                        attach.invoke(instance, mContext);
                        instance.onNewToken(token);
                    } catch (ReflectiveOperationException e) {
                        Log.w(TAG, "cannot hand the token to " + service.name, e);
                    }
                }
            }
        });
    }
}
