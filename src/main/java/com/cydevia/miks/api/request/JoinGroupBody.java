/*
 * Holds the group id and the invited value for a join-group request, both strings stored without
 * checks.
 */
package com.cydevia.miks.api.request;

public class JoinGroupBody {
    private String group_id;

    private String invited;
    public String getGroup_id() {
        return group_id;
    }

    public String getInvited() {
        return invited;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setInvited(String invited) {
        this.invited = invited;
    }
}
