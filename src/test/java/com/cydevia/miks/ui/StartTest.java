/*
 * Drives the app's entry screens under Robolectric and checks where each start lands. The first
 * test grants the permissions the splash screen asks for, walks the guide pager to its last page
 * and expects the launch screen, then starts again to show the guide is skipped. The second signs
 * in, clears only the in-memory session, reruns the application's onCreate and expects the stored
 * account to be restored and routed to the main screen. The third logs out through the settings
 * confirmation popup and checks that both screens close and no login remains.
 */
package com.cydevia.miks.ui;

import android.Manifest;
import android.app.Activity;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.ui.main.MainActivity;
import com.cydevia.miks.ui.splash.GuideActivity;
import com.cydevia.miks.util.UserSessionUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's routing on first run and with a stored login; logging out. */
public class StartTest extends AppTest {

    @Test
    public void firstRunAsksPermissionsThenGuidesToLaunch() {
        // Granting both permissions up front keeps the splash screen from stopping at a permission
        // request, so it can move on by itself during the idle below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Idling 600 ms lets the splash screen's pending delayed step run before the next started
        // activity is read.
        AppHarness.idle(600);
        GuideActivity guide = AppHarness.next();
        ViewPager pages = guide.findViewById(R.id.viewpager_splash);
        // Page index 3 is the page that carries the start button; the 100 ms idle lets the pager
        // settle before the tap.
        pages.setCurrentItem(3);
        AppHarness.idle(100);
        AppHarness.tap(guide.findViewById(R.id.btn_start_app));
        assertTrue(AppHarness.next() instanceof LaunchActivity);

        // The guide is shown once: the next start goes to the launch screen at once.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(AppHarness.next() instanceof LaunchActivity);
    }

    @Test
    public void storedLoginStartsOnMainAfterRestart() throws Exception {
        String[] account = AppHarness.newAccount();
        assertTrue(AppHarness.signIn(account) instanceof MainActivity);

        // The process dies: the in-memory session is gone, the stored one stays.
        MiksApplication.setUserInfoBean(null);
        UserSessionUtils.setLoggedIn(false);
        MiksApplication app = (MiksApplication) RuntimeEnvironment.getApplication();
        // Unregistering first lets onCreate register the application on the default EventBus
        // again, since EventBus throws when the same subscriber registers twice.
        EventBus.getDefault().unregister(app);
        app.onCreate();

        // The restored user carries the email at index 0 of the account array, so onCreate must
        // have read the stored session, not the static one cleared above.
        assertEquals(account[0], MiksApplication.getUserInfoBean().getEmail());
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity next = AppHarness.next();
        assertTrue(String.valueOf(next), next instanceof MainActivity);
    }

    @Test
    public void logOutFromSettingsReturnsToLaunch() throws Exception {
        MainActivity main = AppHarness.signIn(AppHarness.newAccount());
        Activity settings = AppHarness.openSettings(main);
        AppHarness.tap(settings.findViewById(R.id.mine_setting_exit));
        PopupWindow quit = AppHarness.popup();
        // The confirm view is clicked directly because the popup's content sits in its own window,
        // outside the settings screen's view tree.
        quit.getContentView().findViewById(R.id.pop_check_sure).performClick();

        assertTrue(AppHarness.next() instanceof LaunchActivity);
        // Both screens must be finishing, so Back cannot lead to a screen of the logged-out user.
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        // Both the in-memory flag and the stored login must be cleared; the previous test shows
        // the stored login alone brings a restart back to the main screen.
        assertFalse(UserSessionUtils.isLoggedIn());
        assertFalse(UserSessionUtils.hasLocalLogin(settings));
    }
}
