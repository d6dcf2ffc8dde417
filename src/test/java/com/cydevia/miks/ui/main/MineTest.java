/*
 * Checks the mine tab for a member of one organisation who has posted once. It covers the name and
 * mili total shown, the mili screen, and each entry's started activity or intent extra, tapped in
 * turn and read back through AppHarness.next.
 */
package com.cydevia.miks.ui.main;

import android.app.Activity;
import android.view.View;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.ui.edit.AppSettingActivity;
import com.cydevia.miks.ui.edit.user.MineSettingActivity;
import com.cydevia.miks.ui.group.GroupDetailActivity;
import com.cydevia.miks.ui.group.GroupSteps;
import com.cydevia.miks.ui.statement.MiliActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The mine tab: profile, mili count and the entries to the user's other screens. */
public class MineTest extends AppTest {

    @Test
    public void profileMiliAndEntries() throws Exception {
        String[] me = AppHarness.newAccount();
        GroupSteps.org(AppHarness.newAccount(), "Acme", me);
        Setup.article(me, Setup.group(me, "Notes"), "My first post");   // earns 10 mili
        String name = AppHarness.api(me, "GET", "v1/account/email/base/info", null).getAsJsonObject()
                .get("name").getAsString();
        MainActivity main = Setup.signIn(me);
        Setup.tap(main.findViewById(R.id.navigation_mine));
        View tab = Setup.tab(main, R.id.navigation_mine);
        assertTrue(AppHarness.texts(main).contains(name));
        // The tab shows a total of 110 mili, which the mili screen below repeats along with a Post
        // entry.
        assertTrue(AppHarness.texts(main).contains("110 mili"));

        Setup.tap(tab.findViewById(R.id.ll_mili));
        MiliActivity mili = AppHarness.next();
        assertTrue(AppHarness.texts(mili).contains("110"));
        assertTrue(AppHarness.texts(mili).contains("Post"));

        Setup.tap(tab.findViewById(R.id.mine_user));
        Activity profile = AppHarness.next();
        assertTrue(profile instanceof MineSettingActivity);
        // The profile screen is handed the name the server holds for me.
        assertEquals(name, profile.getIntent().getStringExtra("user_name"));
        Setup.tap(tab.findViewById(R.id.mine_sys_setting));
        assertTrue(AppHarness.next() instanceof AppSettingActivity);
        Setup.tap(tab.findViewById(R.id.mine_members));
        // 0 is only the default returned when the type extra is absent, so the members entry must
        // pass 113.
        assertEquals(113, ((Activity) AppHarness.next()).getIntent().getIntExtra("type", 0));
        Setup.tap(tab.findViewById(R.id.mine_article));
        Activity articles = AppHarness.next();
        // The articles entry is opened with my own user id.
        assertEquals(AppHarness.uid(me), articles.getIntent().getStringExtra("user_id"));
        Setup.tap(tab.findViewById(R.id.mine_collect));
        assertEquals(270, ((Activity) AppHarness.next()).getIntent().getIntExtra("in_type", 0));
        Setup.tap(tab.findViewById(R.id.mine_report));
        Activity feedback = AppHarness.next();
        assertTrue(feedback instanceof GroupDetailActivity);
        // Feedback opens a group detail screen, and 500 ms of idle let it show the Feedback text.
        AppHarness.idle(500);
        assertTrue(AppHarness.texts(feedback).contains("Feedback"));
    }
}
