package com.cydevia.miks.config;

/**
 * Request values of the group member endpoints.
 */
public class Constants {

    /**
     * is_manage filter for GET v1/groups/{group_id}/users when listing the members a union manager
     * can be picked from: 0 = every member (1 lists the managers only, as UnionMemberPresenter
     * asks). The invite list shows leader badges, so it needs managers and members alike.
     */
    public static int GROUP_USER_TYPE = 0;
}
