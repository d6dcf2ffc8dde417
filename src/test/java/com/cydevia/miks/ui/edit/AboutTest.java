package com.cydevia.miks.ui.edit;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.ui.UpgradeActivity;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * About: version, the agreement/policy/help pages and the upgrade check. Bugly's upgrade
 * server can't be reached here, so an upgrade is made known the way the SDK does it: through the
 * upgrade listener the app gave Bugly at start.
 */
public class AboutTest extends AppTest {

    @Test
    public void aboutShowsVersionPagesAndNoUpgrade() throws Exception {
        AppSettingActivity settings = AppSettingTest.openSettings();
        AppHarness.tap(settings.findViewById(R.id.mine_setting_about));
        AppMessageActivity about = AppHarness.next();
        assertTrue(AppHarness.texts(about).contains(about.getString(R.string.app_version, "1.6.5")));

        int[] rows = {R.id.rl_user_agreement, R.id.rl_privacy_policy, R.id.rl_help};
        String[] urls = {AppConstants.USER_AGREEMENT_URL, AppConstants.PRIVACY_POLICY_URL, AppConstants.HELP_URL};
        for (int i = 0; i < rows.length; i++) {
            AppHarness.tap(about.findViewById(rows[i]));
            Intent page = shadowOf(about).getNextStartedActivity();
            assertEquals(urls[i], page.getStringExtra("link_url"));
        }

        // Bugly knows of no upgrade: the check says this is the latest version.
        AppHarness.tap(about.findViewById(R.id.rl_version));
        assertEquals(null, shadowOf(about).getNextStartedActivity());
        assertEquals(about.getString(R.string.no_new_version_upgrade), AppHarness.toast());
    }

    @Test
    public void forcedUpgradeReportedByBuglyOpensTheUpgradeScreen() throws Exception {
        AppSettingTest.openSettings();
        UpgradeInfo info = new UpgradeInfo(null);
        info.versionCode = 99999;
        info.versionName = "9.9.9";
        info.newFeature = "Faster feeds";
        info.upgradeType = 2;
        Beta.upgradeListener.onUpgrade(0, info, false, false);

        UpgradeActivity upgrade = AppHarness.next();
        assertTrue(AppHarness.texts(upgrade).containsAll(Arrays.asList("V9.9.9", "Faster feeds")));
        // A forced upgrade can't be put off: no cancel, and back does nothing.
        assertEquals(View.GONE, upgrade.findViewById(R.id.cancel_btn).getVisibility());
        assertTrue(upgrade.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        // Bugly has no package to download here: the screen says so and closes.
        AppHarness.tap(upgrade.findViewById(R.id.upgrade_btn));
        assertEquals("更新失败，请稍后重试!", AppHarness.toast());
        assertTrue(upgrade.isFinishing());
    }
}
