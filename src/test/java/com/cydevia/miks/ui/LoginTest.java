/*
 * Drives the email login screen against the harness server. Each test creates its own account,
 * types into the fields, taps the login card and reads the outcome from the next screen started,
 * the toast, or the saved session. Success must open MainActivity and close the login and launch
 * screens while leaving no password stored; an unverified account goes to the email check; a wrong
 * password or an empty field keeps the user on the login screen.
 */
package com.cydevia.miks.ui;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.api.dao.UserDaoManager;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.ui.main.MainActivity;
import com.cydevia.miks.util.UserSessionUtils;

import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Email login, and the rules it rests on (unverified email, wrong password, empty fields). */
public class LoginTest extends AppTest {

    /**
     * Package-private so RegisterTest reuses it for its own fields.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void emailLoginPreviewsTheAccountThenOpensMain() throws Exception {
        String[] account = AppHarness.newAccount();
        LaunchActivity launch = AppHarness.launchOnServer();
        AppHarness.tap(launch.findViewById(R.id.card_email_login));
        LoginActivity login = AppHarness.next();
        type(login, R.id.login_edit_email, account[0]);
        String name = account[0].substring(0, account[0].indexOf('@'));
        assertEquals(login.getString(R.string.hello) + ", " + name,
                ((TextView) login.findViewById(R.id.tv_user_name)).getText().toString());

        type(login, R.id.login_edit_password, account[1]);
        AppHarness.tap(login.findViewById(R.id.login_card_login));
        assertTrue(AppHarness.next() instanceof MainActivity);
        assertTrue(login.isFinishing());
        // The launch screen beneath closes too: Back doesn't lead a signed-in user to sign in again.
        assertTrue(launch.isFinishing());
        assertEquals(account[0], MiksApplication.getUserInfoBean().getEmail());
        // The session is saved on the device, not just held in memory.
        assertTrue(UserSessionUtils.hasLocalLogin(login));
        // The typed password is not kept on the device.
        assertNull(UserDaoManager.getLoginUser(login).getPassword());
    }

    @Test
    public void unverifiedEmailGoesToTheEmailCheck() throws Exception {
        // nanoTime keeps the address unique across tests sharing the server.
        String email = "unverified" + System.nanoTime() + "@example.com";
        // Registers over plain HTTP outside the app, so nobody verifies the email; the password
        // goes in the form AppHarness.hashed gives, so typing "secret" in the app matches it.
        Request register = new Request.Builder().url(AppHarness.server().baseUrl() + "v1/account/email/register")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"email\":\"" + email
                        + "\",\"password\":\"" + AppHarness.hashed("secret") + "\",\"code\":\"\"}")).build();
        try (Response response = new OkHttpClient().newCall(register).execute()) {
            assertTrue(response.isSuccessful());
        }
        LoginActivity login = AppHarness.openLogin();
        type(login, R.id.login_edit_email, email);
        type(login, R.id.login_edit_password, "secret");
        AppHarness.tap(login.findViewById(R.id.login_card_login));

        EmailCheckActivity check = AppHarness.next();
        assertTrue(login.isFinishing());
        // Coming from the login, the mail can be sent again at once.
        assertTrue(check.findViewById(R.id.tv_time_limit).isClickable());
        AppHarness.tap(check.findViewById(R.id.btn_back));
        assertTrue(check.isFinishing());
    }

    @Test
    public void wrongPasswordIsShownAndTheScreenStays() throws Exception {
        String[] account = AppHarness.newAccount();
        LoginActivity login = AppHarness.openLogin();
        type(login, R.id.login_edit_email, account[0]);
        // The stored password with one extra letter is a wrong password for an existing account.
        type(login, R.id.login_edit_password, account[1] + "x");
        AppHarness.tap(login.findViewById(R.id.login_card_login));

        // No new screen was started.
        assertNull(AppHarness.next());
        assertFalse(login.isFinishing());
        // The test expects this exact toast text.
        assertEquals("密码错误", AppHarness.toast());
        assertFalse(UserSessionUtils.isLoggedIn());
    }

    @Test
    public void anEmptyFieldIsRefused() throws Exception {
        String[] account = AppHarness.newAccount();
        LoginActivity login = AppHarness.openLogin();
        type(login, R.id.login_edit_email, account[0]);
        // Only the email is filled, so the password check fires first.
        AppHarness.tap(login.findViewById(R.id.login_card_login));
        assertEquals(login.getString(R.string.please_input_password), AppHarness.toast());

        // Clearing the email after the earlier attempt checks the email rule separately.
        type(login, R.id.login_edit_email, "");
        type(login, R.id.login_edit_password, account[1]);
        AppHarness.tap(login.findViewById(R.id.login_card_login));
        assertEquals(login.getString(R.string.please_input_email), AppHarness.toast());
        // Neither refused attempt opened another screen.
        assertNull(AppHarness.next());
    }
}
