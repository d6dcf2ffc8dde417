/*
 * Inspects the app's running processes through ActivityManager to tell if it is alive, in the
 * background, or in the foreground, and can restart the launch activity. Each check gets the
 * running process list afresh and matches entries by package name. They differ in how they treat
 * the matched importance and a null service or list.
 */
package com.cydevia.miks.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * 进程管理
 */
public class TaskUtil {
    private static final String TAG = "TaskUtil";
    /**
     * 判断进程是否存在
     *
     * @return
     */
    public static boolean isProcessExist(Context mContext) {
        ActivityManager am = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
        String mPackageName = mContext.getApplicationContext().getPackageName();
        // A null ActivityManager is treated as not running.
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> apps = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo process : apps) {
                // Matches only this process's own pid, and only if that process is named after the
                // package; a secondary process with another name does not match.
                if (process.pid == android.os.Process.myPid() && process.processName.equals(mPackageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 检测应用是否在后台运行
     * @return 是否在后台运行
     */
    public static boolean isRunningInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfos) {
            // Decided by the first entry named after the package: true only when its importance is
            // exactly IMPORTANCE_BACKGROUND, and false for any other importance, without looking
            // at later entries.
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * 检测应用是否在前台运行
     * @return 是否在前台运行
     */
    public static boolean isRunningInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String mPackageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = am.getRunningAppProcesses();
        // A null process list counts as not in the foreground.
        if(runningAppProcessInfos  == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfos) {
            // Unlike the background check, this keeps scanning, so any entry with the package name
            // that is at foreground importance returns true.
            if (appProcess.processName.equals(mPackageName)) {
                // IMPORTANCE_FOREGROUND表示已经启动并且运行中
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 重新启动App
     * @param context
     */
    public static void relaunchApp(Context context) {
        // Gets the intent that the launcher uses to start this package.
        Intent mainLauncher = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        // CLEAR_TOP removes the activities above an existing instance of the launch activity, so
        // it comes back on top of the task.
        mainLauncher.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(mainLauncher);
    }
}
