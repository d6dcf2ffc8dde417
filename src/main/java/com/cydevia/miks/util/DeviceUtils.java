package com.cydevia.miks.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.cydevia.miks.application.MiksApplication;

import java.util.UUID;

/**
 * Device and app-version facts used when registering for push.
 */
public class DeviceUtils {

    /**
     * 设备唯一id: a random uuid made on first use and kept through PrefsUtil, so it stays the
     * same for the whole install. Push registration sends it as device_uuid and unregistration
     * deletes /v1/devices/{uuid}, so both must get this one value.
     */
    public static synchronized String getDeviceUuid() {
        Context context = MiksApplication.getInstance();
        String uuid = PrefsUtil.getDeviceUuid(context);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            PrefsUtil.saveDeviceUuid(context, uuid);
        }
        return uuid;
    }

    /**
     * Same value as getDeviceUuid.
     */
    public static String getDeviceId() {
        return getDeviceUuid();
    }

    public static boolean isHuaweiDevice() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "huawei".equalsIgnoreCase(Build.BRAND)
                || "honor".equalsIgnoreCase(Build.BRAND);
    }

    /**
     * Returns 0 when the package info can't be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Returns "" when the package info can't be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
