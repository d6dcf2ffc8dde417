/*
 * Holds the device UUID string for a push-unregister request.
 */
package com.cydevia.miks.api.request;

public class UnregistPushBody {
    String device_uuid;

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }
}
