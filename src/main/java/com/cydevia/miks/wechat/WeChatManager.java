/*
 * Holds one WeChat SDK handle and the request code of the current login as static state, so
 * register must run before isInstalled or any login. login stores the request code and then asks
 * WeChat for snsapi_userinfo authorization. postLoginEvent then posts a WechatAuthEvent that
 * carries the auth code, the state and the stored request code, so the screen that asked can
 * react.
 */
package com.cydevia.miks.wechat;

import android.content.Context;

import com.cydevia.miks.R;
import com.cydevia.miks.event.WechatAuthEvent;
import com.cydevia.miks.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WeChatManager {

    private static final String TAG = "WXManager";

    private static IWXAPI api;

    private static int requestCode;

    public static IWXAPI getApi() {
        return api;
    }

    public static int getRequestCode() {
        return requestCode;
    }

    public static void register(Context context, String wechatId) {

        api = WXAPIFactory.createWXAPI(context, wechatId, false);
        api.registerApp(wechatId);
    }

    public static void setRequestCode(int requestCode) {
        WeChatManager.requestCode = requestCode;
    }

    /**
     * api stays null until register runs, so calling this earlier throws.
     */
    public static boolean isInstalled() {
        return api.isWXAppInstalled();
    }

    public static void login(Context context, int requestCode) {
        setRequestCode(requestCode);
        sendAuthRequest(context);
    }

    public static void sendAuthRequest(Context context) {
        // If WeChat is not installed, no request is sent; only a toast appears and no auth event
        // follows.
        if (!isInstalled()) {
            ToastUtils.showToast(context, context.getString(R.string.wechat_install_hint));
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        api.sendReq(req);
    }

    public static void postLoginEvent(String authCode, int state) {
        // Uses the most recently stored code, so a newer login overwrites the code of an older one
        // that has not finished.
        EventBus.getDefault().post(new WechatAuthEvent(authCode, state, requestCode));
    }

    public interface LoginState {
        int STATE_0 = 0;
        int STATE_1 = 1;
        int STATE_2 = 2;
        int STATE_3 = 3;
    }
}
