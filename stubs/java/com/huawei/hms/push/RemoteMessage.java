// Stand-in for the Huawei HMS push SDK (com.huawei.hms): no push service; tokens are made on the device.
package com.huawei.hms.push;

/** A data message pushed to the app (none arrive here: there is no push service). */
public class RemoteMessage {
}
