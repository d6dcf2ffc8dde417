/*
 * Builds a configuration source from the installed package. The package name, version name and
 * version code come from the package info, and the develop-mode flag and the other two keys come
 * from the application's manifest meta-data bundle. Each value is stored through the setters
 * inherited from BaseConfiguration, which keep only keys listed in allowedKeys.
 */
package com.cydevia.miks.conf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppInfoConfiguration extends BaseConfiguration implements MiksConfiguration.Properties {


    /**
     * Whitelist checked by acceptsKey; any setter silently drops a key that is not listed here, so
     * a new value needs its constant added here as well.
     */
    private String[] allowedKeys = {
            CONF_PACKAGE_NAME,
            CONF_VERSION_NAME,
            CONF_VERSION_CODE,
            CONF_DEVELOP_MODE,
            CONF_UM_APP_KEY,
            CONF_CHANNEL};

    public AppInfoConfiguration(Context context) {
        String packageName = context.getPackageName();
        PackageManager manager = context.getPackageManager();

        PackageInfo packageInfo = null;
        Bundle bundle = null;
        try {
            packageInfo = manager.getPackageInfo(packageName, 0);
            // GET_META_DATA is what makes Android fill in appInfo.metaData; with flag 0 the bundle
            // would be null.
            ApplicationInfo appInfo = manager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            bundle = appInfo == null? null : appInfo.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        setString(CONF_PACKAGE_NAME, packageName);
        setString(CONF_VERSION_NAME, packageInfo.versionName);
        setInt(CONF_VERSION_CODE, packageInfo.versionCode);
        // Bundle.getBoolean gives false for an absent key and getString gives null, so a manifest
        // without these entries still stores a value under each key.
        setBoolean(CONF_DEVELOP_MODE, bundle.getBoolean(CONF_DEVELOP_MODE));
        setString(CONF_UM_APP_KEY, bundle.getString(CONF_UM_APP_KEY));
        setString(CONF_CHANNEL, bundle.getString(CONF_CHANNEL));
    }

    @Override
    protected boolean acceptsKey(String key) {
        for (String allowedKey : allowedKeys) {
            if (allowedKey.equals(key)) {
                return true;
            }
        }
        return false;
    }
}
