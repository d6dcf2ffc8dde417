/*
 * A Robolectric test sets a language on the language screen, then checks that the choice is marked
 * when the screen reopens and is still applied after the application's onCreate runs again.
 * developerBuild edits the package meta-data through Robolectric's package manager shadow and
 * installs a new MiksConfiguration, so that the flag is read again. markedRow finds the row that
 * shows its check mark.
 */
package com.cydevia.miks.ui.setting.language;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.conf.AppInfoConfiguration;
import com.cydevia.miks.conf.MiksConfiguration;
import com.cydevia.miks.ui.edit.AppSettingActivity;
import com.cydevia.miks.ui.edit.AppSettingTest;
import com.cydevia.miks.util.LocaleManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Language: shown in a developer build; the choice persists. */
public class LanguageTest extends AppTest {

    /** The app as a developer build (meta-data developMode true), as it reads it at start. */
    private static void developerBuild() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // The flag is written to Robolectric's internal copy of the package info, so later reads
        // of the application meta-data see developMode set to true.
        info.applicationInfo.metaData.putBoolean("developMode", true);
        MiksConfiguration.install(new AppInfoConfiguration(app));
    }

    /**
     * Returns -1 when no row is marked; only rows currently laid out as children are checked.
     */
    private static int markedRow(ListView list) {
        int marked = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.item_select).getVisibility() == View.VISIBLE) {
                // If a second row shows the mark, this assertion fails the test, so at most one
                // row can be marked.
                assertEquals(-1, marked);
                marked = i;
            }
        }
        return marked;
    }

    @Test
    public void languageChoicePersists() throws Exception {
        developerBuild();
        AppSettingActivity settings = AppSettingTest.openSettings();
        AppHarness.tap(settings.findViewById(R.id.mine_setting_language));
        LanguageActivity language = AppHarness.next();
        ListView list = language.findViewById(R.id.language_container);
        assertEquals(-1, markedRow(list));
        // The row's position is the enum's ordinal, so the list order has to match the order in
        // which AppLanguage declares its values.
        int japanese = AppLanguage.JAPANESE.ordinal();
        list.performItemClick(list.getChildAt(japanese), japanese, 0);
        // The choice is taken up when complete is pressed, which also finishes the screen.
        language.findViewById(R.id.complete).performClick();
        assertTrue(language.isFinishing());

        AppHarness.tap(settings.findViewById(R.id.mine_setting_language));
        LanguageActivity again = AppHarness.next();
        ListView list2 = again.findViewById(R.id.language_container);
        assertEquals(japanese, markedRow(list2));

        // The process dies and starts again: the app comes up in the chosen language.
        MiksApplication app = (MiksApplication) RuntimeEnvironment.getApplication();
        EventBus.getDefault().unregister(app);
        // Running onCreate again on the same instance restarts the application, so the locale can
        // only come from the stored choice.
        app.onCreate();
        assertEquals(Locale.JAPAN, LocaleManager.getDeviceLocale(app));
    }
}
