/*
 * Stores small app settings in private SharedPreferences. Some use a file named by the caller's
 * tag and others a fixed file name. Setters write through an editor with apply(), which commits in
 * the background. Getters catch any exception, print it, and return a default: 0, an empty string,
 * or false. Data round-trips only when a setter and its getter use the same file and key:
 * saveStepCount/getStepCount, saveClipUrl/getClipUrl, markFlag/getIntPref, setUserTag/isUserTag,
 * setFirstRun/isFirstRun, saveDeviceUuid/getDeviceUuid and saveLocalDomain/getLocalDomain.
 */
package com.cydevia.miks.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {

    /**
     * Key inside each tag-named file, so every tag keeps its own separate step count.
     */
    private static String STEP_KEY = "step";
    private static String CLIP_URL_KEY = "clip_url";

    /**
     * 获取步数
     * @param context
     * @param tag
     * @return
     */
    public static int getStepCount(Context context, String tag) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
            // Gives 0 when no step count has been saved under this tag.
            return preferences.getInt(STEP_KEY, 0);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 标记指定的键
     * @param context
     * @param tag
     * @param key
     */
    public static void markFlag(Context context, String tag, String key) {
        SharedPreferences preferences = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Stores the flag as the int 1 rather than a boolean, so it must be read with getIntPref,
        // which gives 0 when the key is unset.
        editor.putInt(key, 1);
        // apply() returns before the write reaches disk, but a read through the same preferences
        // instance right after it sees the new value.
        editor.apply();
    }

    /**
     * 保存剪切板链接
     * @param context
     * @param tag
     * @param url
     */
    public static void saveClipUrl(Context context, String tag, String url) {
        SharedPreferences preferences = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Stored under a fixed key inside the tag's file; getClipUrl reads the same key and gives
        // "" when it is missing.
        editor.putString(CLIP_URL_KEY, url);
        editor.apply();
    }

    /**
     * 保存设备唯一id
     * @param context
     * @param uuid
     */
    public static void saveDeviceUuid(Context context, String uuid) {
        // The file name and the key are both "device_uuid", so only one ID is kept per app, and
        // each save replaces the last.
        SharedPreferences preferences = context.getSharedPreferences("device_uuid" , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("device_uuid" , uuid);
        editor.apply();
    }

    /**
     * 保存本地化地址
     * @param context
     * @param domain
     */
    public static void saveLocalDomain(Context context, String domain) {
        SharedPreferences preferences = context.getSharedPreferences("local_domain" , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("local_domain" , domain);
        editor.apply();
    }

    /**
     * 保存步数
     * @param context
     * @param tag
     * @param step
     */
    public static void saveStepCount(Context context, String tag, int step) {
        SharedPreferences preferences = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(STEP_KEY, step);
        editor.apply();
    }

    /**
     * 获取剪切板连接，没有为空
     * @param context
     * @param tag
     * @return
     */
    public static String getClipUrl(Context context, String tag) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
            return preferences.getString(CLIP_URL_KEY, "");
        }catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 检测是否是第一次打开app
     * @param context
     * @return
     */
    public static boolean isFirstRun(Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences("first_run", Context.MODE_PRIVATE);
            // Gives true until setFirstRun stores false, so a fresh install counts as a first run.
            return preferences.getBoolean("first_run", true);
        }catch (Exception e) {
            e.printStackTrace();
        }
        // If reading fails, it reports that this is not a first run.
        return false;
    }

    /**
     * 获取指定键的整数值
     * @param context
     * @param tag
     * @param key
     * @return
     */
    public static int getIntPref(Context context, String tag, String key) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
            // Reads any int key in the tag's file, including markFlag's 1; a missing key gives 0.
            return preferences.getInt(key, 0);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取本地化地址
     * @param context
     * @return
     */
    public static String getLocalDomain(Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences("local_domain", Context.MODE_PRIVATE);
            return preferences.getString("local_domain", "");
        }catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 返回用户标记
     * @param context
     * @param tag
     * @return
     */
    public static boolean isUserTag(Context context, String tag) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
            // The key "user_tag" is fixed; only the file name changes with the tag, and a missing
            // value gives false.
            return preferences.getBoolean("user_tag", false);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取设备唯一ID
     * @param context
     * @return
     */
    public static String getDeviceUuid(Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences("device_uuid" , Context.MODE_PRIVATE);
            return preferences.getString("device_uuid", "");
        }catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 保存是否是第一次打开app
     * @param context
     * @param isFirstRun
     */
    public static void setFirstRun(Context context, boolean isFirstRun) {
        SharedPreferences preferences = context.getSharedPreferences("first_run", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("first_run", isFirstRun);
        editor.apply();
    }

    /**
     * 设置用户标记
     * @param context
     * @param tag
     * @param isUser
     */
    public static void setUserTag(Context context, String tag, boolean isUser) {
        SharedPreferences preferences = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("user_tag", isUser);
        editor.apply();
    }
}
