/*
 * Pairs a need_auth flag with a UserInfoBean. need_auth defaults to false and user_info to null
 * until set, and the class does not tie one to the other.
 */
package com.cydevia.miks.api.model;

public class WxUserInfoBean {

    /**
     * need_auth : true
     * user_info : {"name":"string","email":"string","head_img_id":"头像ID","type":1,"bind_status":0,"org_list":[]}
     */

    private boolean need_auth;
    private UserInfoBean user_info;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public boolean isNeed_auth() {
        return need_auth;
    }

    public void setNeed_auth(boolean need_auth) {
        this.need_auth = need_auth;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

}
