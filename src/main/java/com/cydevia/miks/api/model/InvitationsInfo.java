/*
 * Holds three strings (an error message, an invitation id and an invitation URL) with plain
 * getters and setters. It has no parcelling and no logic.
 */
package com.cydevia.miks.api.model;

public class InvitationsInfo {

    /**
     * Nothing sets these at construction, so each stays null until its setter is called.
     */
    private String error_message;
    private String invitation_id;
    private String invitation_url;

    public String getError_message() {
        return error_message;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public String getInvitation_id() {
        return invitation_id;
    }

    public void setInvitation_id(String invitation_id) {
        this.invitation_id = invitation_id;
    }

    public String getInvitation_url() {
        return invitation_url;
    }

    public void setInvitation_url(String invitation_url) {
        this.invitation_url = invitation_url;
    }
}
