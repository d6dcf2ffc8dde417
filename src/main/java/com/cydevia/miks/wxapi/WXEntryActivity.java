package com.cydevia.miks.wxapi;

import android.os.Bundle;

import com.cydevia.miks.wechat.WeChatManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the launching intent to the API with this activity as handler, so onReq and onResp
        // are called from here.
        WeChatManager.getApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only an auth reply carries a login code; other replies (shares) go to the share SDK.
        if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp sendResp = (SendAuth.Resp) baseResp;
            WeChatManager.postLoginEvent(sendResp.code, sendResp.errCode);
        } else {
            super.onResp(baseResp);
        }
        // The screen shows nothing: it closes once the reply is handed on.
        finish();
    }
}
