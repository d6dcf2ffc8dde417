/*
 * Chooses the push channel by device type: Huawei devices get an HMS token, and every other device
 * registers with MiPush. Each registration path first clears the other channel, so one device does
 * not stay on both. HMS token work runs on a newly started thread, and failures there are only
 * logged. A token that is obtained is stored on MiksApplication and sent to the server through
 * AppPresenter. unregisterAll notifies the server first, then clears the local channel.
 */
package com.cydevia.miks.push;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.presenter.AppPresenter;
import com.cydevia.miks.util.DeviceUtils;
import com.huawei.hms.aaid.HmsInstanceId;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class PushManager {
    private static final String TAG = "PushManager";

    /**
     * 解绑所有的推送通道
     */
    public static void unregisterAll() {
        AppPresenter.unregisterPush();
        // Only the channel matching the device type is cleared here; the other one is left
        // untouched.
        if (DeviceUtils.isHuaweiDevice()) {
            deleteHwToken();
        } else {
            unregisterMiPush();
        }
    }

    /**
     * 注册推送通道
     */
    public static void register(Activity activity) {
        if (DeviceUtils.isHuaweiDevice()) {
            registerHwPush(activity);
        } else {
            initMiPush();
        }
    }

    /**
     * 初始化小米push
     */
    public static void initMiPush() {
        // Registration happens only in the process named after the package, so any other process
        // of the app skips both the token deletion and the registration.
        if (isMainProcess()) {
            // 删除华为token
            deleteHwToken();
            // 在主进程设置信息
            MiPushClient.registerPush(MiksApplication.getInstance(), "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        }
    }

    /**
     * 判断是否是主程序
     */
    private static boolean isMainProcess() {
        // 查找当前pid对应的进程名是否为包名
        ActivityManager am = ((ActivityManager)MiksApplication.getInstance().getSystemService(android.content.Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = MiksApplication.getInstance().getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // Both the pid and the process name must match, so the entry for the current process
            // is the one checked.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        // Reached when no running process entry has this pid together with the package name.
        return false;
    }

    /**
     * 取消小米推送
     */
    public static void unregisterMiPush() {
        MiPushClient.unregisterPush(MiksApplication.getInstance());
    }

    /**
     * 删除华为token
     */
    public static void deleteHwToken() {
        // The deletion runs on a new thread, so callers return before it finishes and never learn
        // whether it succeeded.
        new Thread() {
            @Override
            public void run() {
                try {
                    // 删除本地保存的Token信息
                    HmsInstanceId.getInstance(MiksApplication.getInstance()).deleteToken("YOUR_HW_APP_ID", "HCM");
                    Log.e(TAG, "delHwToken success.");
                } catch (Exception e) {
                    Log.e(TAG,"delHwToken getListFailed.", e);
                }
            }
        }.start();
    }

    /**
     * 注册华为push
     */
    public static void registerHwPush(final Activity activity) {
        // 取消小米推送
        MiPushClient.unregisterPush(MiksApplication.getInstance());
        new Thread() {
            @Override
            public void run() {
                try {
                    // The activity passed in serves as the context for the HMS instance.
                    String token = HmsInstanceId.getInstance(activity).getToken("YOUR_HW_APP_ID", "HCM");
                    // An empty or null token skips both saving the token and registering it with
                    // the server.
                    if (!TextUtils.isEmpty(token)) {
                        Log.e("intentUri", "getHwToken success");
                        // The token is saved before the server call, which sends the user's
                        // out_uid, the device id, the model, the version code as a string, the
                        // token, and the literal 2.
                        MiksApplication.setDeviceToken(token);
                        // 绑定推送
                        AppPresenter.registerPush(MiksApplication.getUserInfoBean().getOut_uid(),
                                DeviceUtils.getDeviceId(), Build.MODEL,
                                Integer.toString(DeviceUtils.getVersionCode(MiksApplication.getInstance().getApplicationContext())),
                                token, 2);
                    }
                } catch (Exception e) {
                    // Failures are only logged; there is no retry, so the server keeps no token
                    // for this device.
                    Log.e(TAG,"getHwToken", e);
                }
            }
        }.start();
    }
}
