/*
 * Drives password recovery from the login screen under Robolectric, with openRetrieve reaching the
 * recovery form through the login screen's forget link and each test then typing an address and
 * tapping send. A known address leads to the check screen, whose resend countdown is stepped with
 * simulated time and whose mail card is tapped before and after an email app is registered in the
 * shadow package manager. An unknown address must leave the form open and show a toast.
 */
package com.cydevia.miks.ui.edit.user;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;
import android.widget.TextView;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A forgotten password: the reset mail, its resend, and opening a mail app. */
public class RetrievePswTest extends AppTest {

    /**
     * Reaches the form by tapping the login screen's forget link rather than starting it directly,
     * so the login screen's wiring is tested too. The result is whatever AppHarness.next returns
     * after that tap.
     */
    private static RetrievePswActivity openRetrieve() {
        LoginActivity login = AppHarness.openLogin();
        AppHarness.tap(login.findViewById(R.id.login_tv_forget));
        return AppHarness.next();
    }

    @Test
    public void resetMailIsSentThenCanBeSentAgain() throws Exception {
        String[] account = AppHarness.newAccount();
        RetrievePswActivity retrieve = openRetrieve();
        ((EditText) retrieve.findViewById(R.id.forget_edit_email)).setText(account[0]);
        AppHarness.tap(retrieve.findViewById(R.id.forget_push));

        RetrieveCheckActivity check = AppHarness.next();
        // The form finishes itself once the check screen starts, so going back does not return to
        // it.
        assertTrue(retrieve.isFinishing());
        TextView resend = check.findViewById(R.id.tv_time_limit);
        // After 1 s the resend link is still locked, and after a further 60 s (61 s in all) it is
        // clickable, so the lock outlasts 1 s and ends within 61 s.
        AppHarness.idle(1000);
        assertFalse(resend.isClickable());
        AppHarness.idle(60_000);
        assertTrue(resend.isClickable());
        AppHarness.tap(resend);
        AppHarness.idle(1000);
        assertFalse(resend.isClickable());
        // One second after resending, the label starts with "59", so a fresh sixty-second count
        // has begun and ticked once.
        assertTrue(resend.getText().toString().startsWith("59"));

        // Without a mail app the screen says so; with one it opens it.
        AppHarness.tap(check.findViewById(R.id.card_into_email));
        // No activity answers the email-app intent yet, so the tap shows the not-installed toast
        // and starts nothing.
        assertEquals(check.getString(R.string.no_installed_email_app), AppHarness.toast());
        // Registers an activity whose MAIN filter carries the APP_EMAIL and DEFAULT categories, so
        // the same implicit intent now resolves.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Inbox");
        packages.addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_APP_EMAIL);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(mail, filter);
        AppHarness.tap(check.findViewById(R.id.card_into_email));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(opened.hasCategory(Intent.CATEGORY_APP_EMAIL));
    }

    @Test
    public void anUnknownEmailIsRefused() {
        RetrievePswActivity retrieve = openRetrieve();
        ((EditText) retrieve.findViewById(R.id.forget_edit_email)).setText("nobody" + System.nanoTime() + "@example.com");
        AppHarness.tap(retrieve.findViewById(R.id.forget_push));

        // A null from next means the tap started no screen.
        assertNull(AppHarness.next());
        assertFalse(retrieve.isFinishing());
        assertEquals(retrieve.getString(R.string.un_register_email), AppHarness.toast());
    }
}
