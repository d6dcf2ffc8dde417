/*
 * Covers sign-up through the register screen and the email check that follows it. After
 * registering, the resend control stays disabled for a countdown, becomes tappable after about 60
 * s of idled time and restarts the countdown when tapped. Once the harness server marks the email
 * verified, the check screen's own periodic request signs the user in and opens MainActivity
 * without keeping the password. A second test shows an email already in use is refused with a
 * toast and no new screen.
 */
package com.cydevia.miks.ui;

import android.app.Activity;
import android.widget.TextView;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.api.dao.UserDaoManager;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.ui.main.MainActivity;

import org.junit.Test;

import io.reactivex.android.plugins.RxAndroidPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Register, then the email check offers to resend the mail and signs in once it is verified. */
public class RegisterTest extends AppTest {

    @Test
    public void registerThenTheEmailCheckSignsInOnceVerified() throws Exception {
        LoginActivity login = AppHarness.openLogin();
        // The register link on the login screen opens RegisterActivity.
        AppHarness.tap(login.findViewById(R.id.login_tv_register));
        RegisterActivity register = AppHarness.next();
        String email = "new" + System.nanoTime() + "@example.com";
        LoginTest.type(register, R.id.register_edit_email, email);
        LoginTest.type(register, R.id.register_edit_password, "secret");
        AppHarness.tap(register.findViewById(R.id.register_card_register));

        EmailCheckActivity check = AppHarness.next();
        assertTrue(register.isFinishing());
        TextView resend = check.findViewById(R.id.tv_time_limit);
        // Right after registering the countdown is running, so resending is blocked.
        assertFalse(resend.isClickable());
        // 61 s of idled time passes the countdown, enabling the control.
        AppHarness.idle(61_000);
        assertTrue(resend.isClickable());
        AppHarness.tap(resend);
        AppHarness.idle(1000);
        assertFalse(resend.isClickable());
        // One second after the tap the countdown reads 59, so it restarts from 60.
        assertTrue(resend.getText().toString().startsWith("59"));

        // The screen asks every 5 s on its own timer thread; the answer comes back on the main
        // thread, as on a device.
        RxAndroidPlugins.setMainThreadSchedulerHandler(null);
        // The server now reports the email as verified; the screen learns this only through its
        // next poll.
        AppHarness.server().verifyEmail(email);
        Activity next = null;
        // Up to 30 rounds of 500 ms, about 15 s, spans several of the screen's 5 s polls.
        for (int i = 0; i < 30 && next == null; i++) {
            Thread.sleep(500);
            AppHarness.idle(10);
            next = AppHarness.next();
        }
        // The message shows what opened instead, or null if nothing did.
        assertTrue(String.valueOf(next), next instanceof MainActivity);
        assertTrue(check.isFinishing());
        assertEquals(email, MiksApplication.getUserInfoBean().getEmail());
        assertNull(UserDaoManager.getLoginUser(check).getPassword()); // the password is not kept
    }

    @Test
    public void aTakenEmailIsRefused() throws Exception {
        String[] account = AppHarness.newAccount();
        LoginActivity login = AppHarness.openLogin();
        AppHarness.tap(login.findViewById(R.id.login_tv_register));
        RegisterActivity register = AppHarness.next();
        LoginTest.type(register, R.id.register_edit_email, account[0]);
        // The password differs, but the taken email alone is enough to refuse.
        LoginTest.type(register, R.id.register_edit_password, "other");
        AppHarness.tap(register.findViewById(R.id.register_card_register));

        assertNull(AppHarness.next());
        assertFalse(register.isFinishing());
        // The exact toast text the app shows for this case; the register screen stays open.
        assertEquals("该邮箱已注册", AppHarness.toast());
    }
}
