/*
 * Bundles a total count, one organisation, a list of GroupUserInfo entries and a creator flag,
 * with plain getters and setters; unlike most models here it is not Parcelable.
 */
package com.cydevia.miks.api.model;

import java.util.List;

public class GroupOrCompanyUsersInfo {

    private int total;
    private OrgBean org;
    private List<GroupUserInfo> user;
    /**
     * Here the creator flag is a boolean, while GroupUserInfo and GroupDetailInfo keep is_creator
     * as an int.
     */
    private boolean is_creator;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public OrgBean getOrg() {
        return org;
    }

    public void setOrg(OrgBean org) {
        this.org = org;
    }

    public List<GroupUserInfo> getUser() {
        return user;
    }

    public void setUser(List<GroupUserInfo> user) {
        this.user = user;
    }

    public boolean isIs_creator() {
        return is_creator;
    }

    public void setIs_creator(boolean is_creator) {
        this.is_creator = is_creator;
    }
}
