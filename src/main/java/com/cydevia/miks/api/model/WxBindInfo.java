package com.cydevia.miks.api.model;

/**
 * WeChat account bound to the user.
 */
public class WxBindInfo {
    private String nick_name;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}
