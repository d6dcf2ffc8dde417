// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk): no push service; registration ids are made on the device.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/** A pushed message; content is its payload. */
public class MiPushMessage implements Serializable {
    private static final long serialVersionUID = 1L;
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
