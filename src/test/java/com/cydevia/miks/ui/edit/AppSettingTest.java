/*
 * Tests the settings screen: the notification switch, which registers or unregisters this device
 * on the test server, and the cache size and how it is cleared. openSettings creates an account
 * with labels, signs in and opens the settings. popup returns the content of the last popup after
 * checking that it is showing. registered checks whether the server's device map holds this
 * device's UUID. The switch tests check both the switch state and the server's registration,
 * including after a fresh MainActivity start and after a pause and resume while system
 * notifications are blocked.
 */
package com.cydevia.miks.ui.edit;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.ui.main.MainActivity;
import com.cydevia.miks.util.DeviceUtils;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app settings, reached from the Mine tab after sign-in. */
public class AppSettingTest extends AppTest {

    /** Signs in as a new account (labels chosen) and opens the settings from the Mine tab. */
    public static AppSettingActivity openSettings() throws Exception {
        String[] account = AppHarness.newAccount();
        // Three tags are posted before signIn, so the account already has labels when the app
        // signs in.
        AppHarness.api(account, "POST", "v3/users/" + AppHarness.uid(account) + "/tags", "{\"tags\":[\"a\",\"b\",\"c\"]}");
        return AppHarness.openSettings(AppHarness.signIn(account));
    }

    /** The content of the popup window the app showed last, which must be showing. */
    static View popup() {
        PopupWindow popup = AppHarness.popup();
        // Fails the test if the last popup is no longer showing, instead of returning the content
        // of a dismissed one.
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    private static boolean registered() {
        // Looks this device's UUID up among the devices the server has on record.
        return AppHarness.server().devices().containsKey(DeviceUtils.getDeviceUuid());
    }

    @Test
    public void notificationsOffUnregistersTheDeviceAndStaysOff() throws Exception {
        AppSettingActivity settings = openSettings();
        SwitchButton notify = settings.findViewById(R.id.switch_btn);
        // A fresh sign-in starts with notifications on and the device registered.
        assertTrue(notify.isChecked());
        assertTrue(registered());

        // performClick toggles the switch, and idle lets the unregister call finish before the
        // server is checked.
        notify.performClick();
        AppHarness.idle(500);
        assertFalse(registered());
        // The next start with the stored login leaves it off, and the settings show it off.
        settings.finish();
        // A fresh MainActivity with no sign-in step reuses the stored login, and the settings
        // reopened from it must keep the off state.
        notify = AppHarness.openSettings(Robolectric.buildActivity(MainActivity.class).setup().get())
                .findViewById(R.id.switch_btn);
        assertFalse(registered());
        assertFalse(notify.isChecked());

        // Switching back on registers the device again.
        notify.performClick();
        AppHarness.idle(500);
        assertTrue(registered());
    }

    @Test
    public void notificationsOnWhenTheSystemBlocksThemOffersTheSystemSettings() throws Exception {
        AppSettingActivity settings = openSettings();
        SwitchButton notify = settings.findViewById(R.id.switch_btn);
        // First switch notifications off while the system still allows them.
        notify.performClick();
        AppHarness.idle(500);
        NotificationManager nm = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        // Then block notifications at system level before switching back on.
        shadowOf(nm).setNotificationsEnabled(false);

        notify.performClick();
        AppHarness.idle(500);
        // Switching on while the system blocks notifications does not register the device; the
        // confirm popup's sure button opens the app's notification settings instead.
        assertFalse(registered());
        popup().findViewById(R.id.pop_check_sure).performClick();
        Intent system = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, system.getAction());

        // Back from the system settings, still blocked: the switch goes back off.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(settings);
        // The pause and resume act as a return from the system settings; with notifications still
        // blocked, the switch must end up unchecked and the device unregistered.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(settings);
        assertFalse(notify.isChecked());
        assertFalse(registered());
    }

    @Test
    public void showsTheNodeAndClearsTheCache() throws Exception {
        // A 4096-byte file in the cache directory makes the cache size non-zero before the
        // settings open.
        try (FileOutputStream out = new FileOutputStream(RuntimeEnvironment.getApplication().getCacheDir() + "/img.cache")) {
            out.write(new byte[4096]);
        }
        AppSettingActivity settings = openSettings();
        // The name of the current node is shown on the screen.
        assertTrue(AppHarness.texts(settings).contains(MiksApplication.getCurrentNode().getName()));
        TextView size = settings.findViewById(R.id.mine_setting_cache_size);
        assertNotEquals("0", size.getText().toString());

        AppHarness.tap(settings.findViewById(R.id.mine_setting_clean_cache));
        popup().findViewById(R.id.pop_check_sure).performClick();
        // Clearing runs asynchronously, so poll until the size label reads 0.
        AppHarness.waitFor(() -> "0".equals(size.getText().toString()));
        assertEquals("0", size.getText().toString());
    }
}
