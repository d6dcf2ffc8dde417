/*
 * Carries one notification id and the int status to give it; the status is 0 until set.
 */
package com.cydevia.miks.api.request;

public class SingleNoticeChangeBody {
    private String notify_id;
    private int status;

    public String getNotify_id() {
        return notify_id;
    }

    public int getStatus() {
        return status;
    }

    public void setNotify_id(String notify_id) {
        this.notify_id = notify_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
