/*
 * Robolectric tests of WeChat sign-in and binding, with WeChat installed through AppHarness before
 * each test. Each test taps a WeChat entry, and then weChatAnswers plays WeChat's side: it takes
 * the request intent sent to WeChat's package, builds a SendAuth.Resp, and delivers it with
 * MMessageActV2.send to the app's WXEntryActivity. Assertions then check which screen starts next,
 * the toast shown, or the bind status against the account info on the server.
 */
package com.cydevia.miks.wxapi;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.ui.LaunchActivity;
import com.cydevia.miks.ui.LoginActivity;
import com.cydevia.miks.ui.edit.user.ThirdBindActivity;
import com.cydevia.miks.ui.main.MainActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat login from the launch and login screens, and binding WeChat in the settings. */
public class WeChatTest extends AppTest {

    private static final String WECHAT = "com.tencent.mm";

    @Before
    public void installWeChat() {
        AppHarness.installWeChat();
    }

    /**
     * The WeChat app's part: it got the app's sign-in request and answers it the way the SDK
     * does, by opening the app's wxapi.WXEntryActivity with its reply.
     */
    private static void weChatAnswers(int errCode, String code) {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity removes the request from the queue of started activities, so
        // later calls see only what was started after it.
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(WECHAT, request.getComponent().getPackageName());
        SendAuth.Resp resp = new SendAuth.Resp();
        // Tests pass 0 for an accepted sign-in, with a code, and -2 with no code for a cancelled
        // one.
        resp.errCode = errCode;
        resp.code = code;
        Bundle reply = new Bundle();
        resp.toBundle(reply);
        reply.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The reply is addressed to this app's package, and the assertions below confirm that it
        // arrives at WXEntryActivity.
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = reply;
        MMessageActV2.send(app, args);
        Activity entry = AppHarness.next();
        assertTrue(entry instanceof WXEntryActivity);
        // The entry activity finishes as soon as it has received the reply.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void weChatLoginOnLaunchOpensMain() {
        LaunchActivity launch = AppHarness.launchOnServer();
        AppHarness.tap(launch.findViewById(R.id.card_wechat_login));
        // A new code on each run keeps one test's sign-in from reusing another's.
        weChatAnswers(0, "code" + System.nanoTime());

        assertTrue(AppHarness.next() instanceof MainActivity);
        assertTrue(launch.isFinishing());
        // The account created through WeChat gets a name that starts with "WeChat-".
        assertTrue(MiksApplication.getUserInfoBean().getName().startsWith("WeChat-"));
    }

    @Test
    public void weChatLoginOnTheLoginScreenSignsInOnce() {
        LaunchActivity launch = AppHarness.launchOnServer();
        // Asked on the launch screen first, WeChat doesn't answer; the person goes on to the email login.
        AppHarness.tap(launch.findViewById(R.id.card_wechat_login));
        // The unanswered request is removed from the queue here, so that weChatAnswers later reads
        // the login screen's request.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AppHarness.tap(launch.findViewById(R.id.card_email_login));
        LoginActivity login = AppHarness.next();
        AppHarness.tap(login.findViewById(R.id.iv_weixin_login));
        weChatAnswers(0, "code" + System.nanoTime());

        // The launch screen beneath left the reply to the login screen: one main screen.
        Application app = RuntimeEnvironment.getApplication();
        // Exactly one MainActivity is started; a second start would mean the launch screen had
        // also acted on the reply.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aCancelledAuthorisationIsOnlyTold() {
        LaunchActivity launch = AppHarness.launchOnServer();
        AppHarness.tap(launch.findViewById(R.id.card_wechat_login));
        weChatAnswers(-2, null);

        // After a cancel no screen is started; only the cancel_third_login toast is shown.
        assertNull(AppHarness.next());
        assertEquals(launch.getString(R.string.cancel_third_login), AppHarness.toast());
    }

    @Test
    public void bindWeChatInTheSettings() throws Exception {
        String[] account = AppHarness.newAccount();
        Activity settings = AppHarness.openSettings(AppHarness.signIn(account));
        AppHarness.tap(settings.findViewById(R.id.mine_setting_bind_wechat));
        ThirdBindActivity bind = AppHarness.next();
        TextView status = bind.findViewById(R.id.tv_wechat_bind_status);
        // Before binding, the status shows the unbound text.
        assertEquals(bind.getString(R.string.setting_sys_unbind), status.getText().toString());

        AppHarness.tap(bind.findViewById(R.id.rl_wechat_bind));
        weChatAnswers(0, "code" + System.nanoTime());
        JsonObject me = AppHarness.api(account, "GET", "v1/account/email/base/info", null).getAsJsonObject();
        // After binding, the status shows the nick_name that the server reports for the account.
        assertEquals(me.get("nick_name").getAsString(), status.getText().toString());
        assertTrue(status.getText().toString().startsWith("WeChat-"));
    }
}
