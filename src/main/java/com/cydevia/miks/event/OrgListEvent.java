/*
 * Carries an in_type integer with an OrgBean list; AppPresenter.refreshUserInfo posts it on the
 * EventBus.
 */
package com.cydevia.miks.event;

import com.cydevia.miks.api.model.OrgBean;

import java.util.List;

/**
 * 组织列表更新事件。
 */
public class OrgListEvent {
    public int inType;
    public List<OrgBean> orgs;

    public OrgListEvent(int inType, List<OrgBean> orgs) {
        this.inType = inType;
        this.orgs = orgs;
    }
}
