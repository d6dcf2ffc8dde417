/*
 * Checks the main screen after sign-in: the first-time interest choice, the screen each bottom tab
 * shows, and the unread badges. Accounts and content are made over the server API first. listOf
 * and badges are shared helpers, also used by MessagesTest and GroupsTabTest to compare lists and
 * to read the visible badge counts.
 */
package com.cydevia.miks.ui.main;

import android.view.View;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.ui.LabelSelectActivity;
import com.cydevia.miks.widget.BadgeView;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main screen, its tabs, the unread badges and the first-time label choice. */
public class MainTest extends AppTest {

    @Test
    public void firstSignInChoosesLabelsThenOpensDiscover() throws Exception {
        String[] me = AppHarness.newAccount();
        // This signs in through AppHarness directly, not Setup.signIn, so no tags are posted
        // beforehand and the label choice screen opens.
        MainActivity main = AppHarness.signIn(me);
        LabelSelectActivity labels = AppHarness.next();
        Setup.tap(labels.findViewById(R.id.label_internet));
        Setup.tap(labels.findViewById(R.id.label_education));
        Setup.tap(labels.findViewById(R.id.tv_into_app));
        assertFalse(labels.isFinishing());   // two are not enough
        assertEquals("Choose at least 3 interests", AppHarness.toast());

        Setup.tap(labels.findViewById(R.id.label_culture));
        Setup.tap(labels.findViewById(R.id.tv_into_app));
        // A third label lets the screen finish and land on the discover tab. The server then holds
        // exactly those 3 tags.
        assertTrue(labels.isFinishing());
        assertEquals(R.id.navigation_descory, main.mainNavigation.getSelectedItemId());
        JsonObject tags = AppHarness.api(me, "GET", "v3/users/" + AppHarness.uid(me) + "/tags", null).getAsJsonObject();
        assertEquals(3, tags.getAsJsonArray("tags").size());
        assertTrue(tags.toString(), tags.toString().contains("Internet"));
    }

    @Test
    public void tabsShowTheirScreens() throws Exception {
        MainActivity main = Setup.signIn(AppHarness.newAccount());
        int[] tabs = {R.id.navigation_descory, R.id.navigation_group, R.id.navigation_message, R.id.navigation_mine,
                R.id.navigation_miks};
        // shown[i] pairs with tabs[i]: each tap must select that tab and put that text somewhere
        // on the screen.
        String[] shown = {"Open groups", "My groups", "Interactions", "Settings", "Discuss"};
        for (int i = 0; i < tabs.length; i++) {
            Setup.tap(main.findViewById(tabs[i]));
            assertEquals(tabs[i], main.mainNavigation.getSelectedItemId());
            assertTrue(shown[i], AppHarness.texts(main).contains(shown[i]));
        }
    }

    @Test
    public void badgesSplitInteractionsFromNotices() throws Exception {
        String[] me = AppHarness.newAccount(), other = AppHarness.newAccount();
        String group = Setup.group(me, "Readers");
        String article = Setup.article(me, group, "First post");
        Setup.join(other, group);                       // a notice (someone joined my group)
        Setup.comment(other, article, "Nice");          // an interaction
        Setup.comment(other, article, "Again");         // an interaction

        MainActivity main = Setup.signIn(me);
        // The bottom bar shows one total, 1 join notice plus 2 comments making 3. The message tab
        // then splits it into 2 interactions and 1 notice.
        assertEquals(listOf("3"), badges(main.mainNavigation));
        Setup.tap(main.findViewById(R.id.navigation_message));
        assertEquals(listOf("2", "1"), badges(Setup.tab(main, R.id.navigation_message).findViewById(R.id.magic_indicator)));
    }

    /**
     * Builds a list for equality checks. With no arguments it gives an empty list, used to assert
     * that no badge shows.
     */
    static List<String> listOf(String... s) {
        List<String> out = new ArrayList<>();
        for (String x : s) out.add(x);
        return out;
    }

    /** The counts the visible badges under root show. */
    static List<String> badges(View root) {
        List<String> out = new ArrayList<>();
        // Setup.find returns hidden badges too, so the visibility check filters them out. The
        // counts come back in layout order.
        for (BadgeView b : Setup.find(root, BadgeView.class)) {
            if (b.getVisibility() == View.VISIBLE) {
                out.add(b.getText().toString());
            }
        }
        return out;
    }
}
