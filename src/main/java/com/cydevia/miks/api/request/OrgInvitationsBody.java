/*
 * Pairs a notification id with an int deal status for acting on an invitation; the status is 0
 * when unset.
 */
package com.cydevia.miks.api.request;

public class OrgInvitationsBody {
    private int deal_status;
    private String notify_id;

    public int getDeal_status() {
        return deal_status;
    }

    public String getNotify_id() {
        return notify_id;
    }

    public void setDeal_status(int deal_status) {
        this.deal_status = deal_status;
    }

    public void setNotify_id(String notify_id) {
        this.notify_id = notify_id;
    }
}
