/*
 * Configures the Bugly crash-reporting and upgrade SDK and keeps the time of the last manual
 * upgrade check. init reads the current process name from /proc and builds a BuglyStrategy that
 * uploads reports only from the main process. It then passes that strategy to initBugly, which
 * sets the static Beta upgrade flags and listener before calling Bugly.init last. lastCheckTime is
 * shared static state: callers query isCheckDue, call checkUpgrade, and record the time with
 * setLastCheckTime.
 */
package com.cydevia.miks.util;

import android.content.Context;
import android.text.TextUtils;

import com.cydevia.miks.conf.MiksConfiguration;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeListener;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class BuglyManager {

    private static final String TAG = "BuglyManager";
    /**
     * Milliseconds since the epoch of the last recorded manual check; it starts at 0, so
     * isCheckDue returns true until setLastCheckTime is first called.
     */
    private static long lastCheckTime;

    public static UpgradeInfo upgradeInfo;

    public static void init(Context appContext, UpgradeListener upgradeListener,
                            String appId, boolean isDevelop) {
        String currentProcessName = readProcessName(android.os.Process.myPid());
        String packageName = MiksConfiguration.getPackageName();
        String channelName = MiksConfiguration.getChannel();
        // The main process is named after the package, so only it uploads; a null name, returned
        // when /proc could not be read, also enables upload.
        boolean isDownloadLocationOrCrashPathUploadToOtherTime = currentProcessName == null || currentProcessName.equals(packageName);
        BuglyStrategy strategy = new BuglyStrategy();
        strategy.setUploadProcess(isDownloadLocationOrCrashPathUploadToOtherTime);
        strategy.setAppPackageName(packageName);
        strategy.setAppChannel(channelName);
        initBugly(appContext, upgradeListener, appId, isDevelop, strategy);
    }

    public static boolean isNonGoogleChannel() {
        final String channel = MiksConfiguration.getChannel();
        // A blank channel counts as non-Google; the test is a case-sensitive substring match, so
        // "google_play" is a Google channel but "Google" is not.
        return StringUtils.isBlank(channel) || !channel.contains("google");
    }

    public static boolean isCheckDue() {
        long time = System.currentTimeMillis();
        // The interval must be strictly exceeded: 2 h is 7,200,000 ms, so a check recorded
        // 7,200,000 ms ago is not yet due but one 7,200,001 ms ago is.
        if (time - lastCheckTime > 1000 * 60 * 120) { // check interval: 2 hour
            return true;
        }
        return false;
    }

    /**
     * @param appContext
     * @param upgradeListener 更新回调接口
     * @param appId           Bugly产品ID
     * @param isDevelop       true表示开发设备
     */
    public synchronized static void initBugly(Context appContext,
                                              UpgradeListener upgradeListener, String appId,
                                              boolean isDevelop, BuglyStrategy strategy) {
        // The development flag is only ever set here, never cleared, when isDevelop is false.
        if (isDevelop) {
            Bugly.setIsDevelopmentDevice(appContext, true);
        }

        // 设置是否自动初始化
        Beta.autoInit = true;
        // 关闭启动时自动检查更新
        Beta.autoCheckUpgrade = false;

        // 设置是否显示消息通知
        Beta.enableNotification = true;
        // 设置Wifi下自动下载
        Beta.autoDownloadOnWifi = false;
        // 设置是否显示弹窗中的apk信息
        Beta.canShowApkInfo = true;
        // 关闭热更新能力
        Beta.enableHotfix = false;

        Beta.upgradeListener = upgradeListener;

        // Called after every Beta field and the listener are assigned; the method is synchronized,
        // so two concurrent calls cannot interleave their writes to the shared static Beta
        // settings.
        Bugly.init(appContext, appId, isDevelop);
    }

    /**
     * 检查更新
     */
    public static void checkUpgrade() {
        // Does not update lastCheckTime; callers must call setLastCheckTime themselves for
        // isCheckDue to throttle.
        Beta.checkUpgrade(false, true);
    }

    // 设置上次手动检查更新的时间
    public static void setLastCheckTime(long time) {
        lastCheckTime = time;
    }

    private static String readProcessName(int pid) {
        BufferedReader in = null;
        String processName = null;
        try {
            in = new BufferedReader(new FileReader("/proc/" + pid + "/" + "cmdline"));
            // The cmdline file holds the process name padded with NUL characters; String.trim
            // removes every char up to U+0020, NUL included, so the name compares cleanly with the
            // package name.
            String str = in.readLine();
            processName = str;
            if (!TextUtils.isEmpty(str)) {
                processName = str.trim();
            }
        } catch (Throwable t) {
            t.printStackTrace();
            processName = null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return processName;
    }
}
