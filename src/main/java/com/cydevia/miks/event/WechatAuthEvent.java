package com.cydevia.miks.event;

/**
 * 微信授权结果事件: the reply to WeChatManager.login, posted by WeChatManager.postLoginEvent.
 */
public class WechatAuthEvent {
    /**
     * Auth code to exchange on the server; only meaningful when errCode is 0.
     */
    public String code;
    /**
     * WeChat's BaseResp.errCode: 0 ok, -2 cancelled by the user, -4 denied.
     */
    public int errCode;
    /**
     * The request code given to WeChatManager.login (1 bind, 2 login), so each screen answers only
     * its own request.
     */
    public int type;
    /**
     * Not set by the poster; stays null.
     */
    public String errMsg;

    public WechatAuthEvent(String code, int errCode, int type) {
        this.code = code;
        this.errCode = errCode;
        this.type = type;
    }
}
