// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk): no push service; registration ids are made on the device.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * The app's push receiver extends this. onReceive hands an intent of action ACTION_RECEIVE_MESSAGE
 * on to the callbacks: extra EXTRA_COMMAND (a MiPushCommandMessage) to onCommandResult (and, for
 * "register", onReceiveRegisterResult); extra EXTRA_MESSAGE (a MiPushMessage) to
 * onNotificationMessageClicked or onNotificationMessageArrived as EXTRA_EVENT says ("clicked",
 * else "arrived"); extra EXTRA_PERMISSIONS (String[]) to onRequirePermissions. MiPushClient
 * delivers its command results this way; a test can deliver messages the same way.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_COMMAND = "mipush_command";
    public static final String EXTRA_MESSAGE = "mipush_message";
    public static final String EXTRA_EVENT = "mipush_event";
    public static final String EXTRA_PERMISSIONS = "mipush_permissions";
    public static final String EVENT_ARRIVED = "arrived";
    public static final String EVENT_CLICKED = "clicked";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        Serializable command = intent.getSerializableExtra(EXTRA_COMMAND);
        if (command instanceof MiPushCommandMessage) {
            MiPushCommandMessage message = (MiPushCommandMessage) command;
            if (MiPushClient.COMMAND_REGISTER.equals(message.getCommand())) {
                onReceiveRegisterResult(context, message);
            }
            onCommandResult(context, message);
        }
        Serializable pushed = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (pushed instanceof MiPushMessage) {
            MiPushMessage message = (MiPushMessage) pushed;
            String event = intent.getStringExtra(EXTRA_EVENT);
            if (EVENT_CLICKED.equals(event)) {
                onNotificationMessageClicked(context, message);
            } else {
                onNotificationMessageArrived(context, message);
            }
        }
        String[] permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS);
        if (permissions != null) {
            onRequirePermissions(context, permissions);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onRequirePermissions(Context context, String[] permissions) {
    }
}
