/*
 * Wraps the list of organizations under a single orgs field, with plain accessors that store and
 * return the list reference.
 */
package com.cydevia.miks.api.model;

import java.util.List;

public class OrganizationInfo {

    private List<OrgBean> orgs;

    public List<OrgBean> getOrgs() {
        return orgs;
    }

    public void setOrgs(List<OrgBean> orgs) {
        this.orgs = orgs;
    }
}
