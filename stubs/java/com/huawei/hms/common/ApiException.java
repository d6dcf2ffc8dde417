// Stand-in for the Huawei HMS push SDK (com.huawei.hms): no push service; tokens are made on the device.
package com.huawei.hms.common;

/** A failed HMS call. */
public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
