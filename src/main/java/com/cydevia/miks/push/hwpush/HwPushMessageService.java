/*
 * Handles callbacks from the HMS push service, and onNewToken is the only one that adds anything
 * to the base class. When a non-empty token arrives while the application instance exists and
 * ActivityTracker counts at least one activity, the token is stored on MiksApplication. It is then
 * registered with the server through AppPresenter, along with the user's out_uid, device id, model
 * and app version code.
 */
package com.cydevia.miks.push.hwpush;

import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.presenter.AppPresenter;
import com.cydevia.miks.push.ActivityTracker;
import com.cydevia.miks.util.DeviceUtils;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class HwPushMessageService extends HmsMessageService {
    private static final String TAG = "HwPushMessageService";

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        if (!TextUtils.isEmpty(s)) {
            if (MiksApplication.getInstance() != null) {
                // A token that arrives while no activity is counted is neither stored nor
                // registered here.
                if (ActivityTracker.getCount() > 0) {
                    MiksApplication.setDeviceToken(s);
                    // The final argument 2 marks this registration as coming from this channel,
                    // while the Xiaomi receiver passes 1.
                    AppPresenter.registerPush(MiksApplication.getUserInfoBean().getOut_uid(), DeviceUtils.getDeviceId()
                            , Build.MODEL, Integer.toString(DeviceUtils.getVersionCode(MiksApplication.getInstance().getApplicationContext()))
                            , s, 2);
                }
            }
        }
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i1) {
        return super.onStartCommand(intent, i, i1);
    }
}
