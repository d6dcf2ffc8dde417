// Stand-in for the Huawei HMS push SDK (com.huawei.hms): no push service; tokens are made on the device.
package com.huawei.hms.push;

import android.os.Bundle;

/** A data message pushed to the app. */
public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    /** The message's payload. */
    public String getData() {
        return bundle.getString("data");
    }

    public String getMessageId() {
        return bundle.getString("msgId");
    }
}
