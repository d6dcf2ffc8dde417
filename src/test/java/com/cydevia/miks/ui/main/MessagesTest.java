/*
 * Drives the message tab's two lists, interactions first and notices second, and the organisation
 * assistant reached from the first notices row. Each test posts comments, joins, articles or
 * organisation requests over the API, signs in and acts on rows. It then checks both the screen
 * and the server's notice records. The helpers are shared: lists finds the tab's RecyclerViews in
 * layout order, row scrolls a position into view, and unread counts entries with status 0 among
 * the first 50 notices of the given types.
 */
package com.cydevia.miks.ui.main;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.ui.article.ArticleActivity;
import com.cydevia.miks.ui.edit.orgassist.OrgAssistActivity;
import com.cydevia.miks.ui.group.GroupDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The interaction and notice lists of the message tab, and the organisation assistant. */
public class MessagesTest extends AppTest {

    @Test
    public void openingAnInteractionReadsItAndLongPressDeletesOne() throws Exception {
        String[] me = AppHarness.newAccount(), other = AppHarness.newAccount();
        String group = Setup.group(me, "Readers");
        String article = Setup.article(me, group, "First post");
        Setup.comment(other, article, "Nice");
        Setup.comment(other, article, "Again");
        MainActivity main = Setup.signIn(me);
        Setup.tap(main.findViewById(R.id.navigation_message));
        // lists returns the RecyclerViews in layout order, and index 0 is the interactions list
        // holding the two comments.
        RecyclerView list = lists(main)[0];
        assertEquals(2, list.getAdapter().getItemCount());

        Setup.tap(row(list, 0));
        Activity opened = AppHarness.next();
        assertTrue(opened instanceof ArticleActivity);
        assertEquals(article, opened.getIntent().getStringExtra("article_id"));
        // Opening one interaction marks only that one read: 1 of 2 stays unread and the bottom
        // badge drops to 1.
        assertEquals(1, unread(me, "0"));
        assertEquals(MainTest.listOf("1"), MainTest.badges(main.mainNavigation));

        // A long press opens a confirm popup, and tv_positive deletes the row from the list and on
        // the server alike.
        row(list, 1).performLongClick();
        PopupWindow popup = AppHarness.popup();
        Setup.tap(popup.getContentView().findViewById(R.id.tv_positive));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, notices(me, "0").size());
    }

    @Test
    public void pullingTheNoticesMarksThemAllRead() throws Exception {
        String[] me = AppHarness.newAccount(), other = AppHarness.newAccount();
        String group = Setup.group(me, "Readers");
        Setup.join(other, group);
        Setup.article(other, group, "Hello all");
        MainActivity main = Setup.signIn(me);
        Setup.tap(main.findViewById(R.id.navigation_message));
        // Index 1 is the notices list. The join and the new article make 2 notices, both unread,
        // so the badge reads 2.
        RecyclerView list = lists(main)[1];
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(MainTest.listOf("2"), MainTest.badges(main.mainNavigation));

        Setup.tap(row(list, 1));                        // "... joined Readers": opens the group
        Activity opened = AppHarness.next();
        assertTrue(opened instanceof GroupDetailActivity);
        assertEquals(group, opened.getIntent().getStringExtra("group_id"));
        // Only the opened join notice turns read, leaving 1 unread among types 7 and 10.
        assertEquals(1, unread(me, "7,10"));
        assertEquals(MainTest.listOf("1"), MainTest.badges(main.mainNavigation));

        ((SmartRefreshLayout) ((View) list.getParent())).autoRefresh();
        // The pull reloads the list and marks every notice read. Afterwards the list still has 2
        // rows and no bottom badge shows.
        AppHarness.idle(3000);
        assertEquals(0, unread(me, "7,10"));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(MainTest.listOf(), MainTest.badges(main.mainNavigation));

        // Deleting a notice works the same way: the list and the server both go from 2 notices to
        // 1.
        row(list, 1).performLongClick();
        PopupWindow popup = AppHarness.popup();
        Setup.tap(popup.getContentView().findViewById(R.id.tv_positive));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, notices(me, "7,10").size());

        // A notice stays listed after its group is dissolved.
        AppHarness.api(me, "DELETE", "v1/groups/" + group, null);
        ((SmartRefreshLayout) ((View) list.getParent())).autoRefresh();
        AppHarness.idle(3000);
        // The remaining row still carries the group's name in its first text even though the group
        // is gone.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AppHarness.texts(row(list, 0)).toString(), AppHarness.texts(row(list, 0)).get(0).contains("Readers"));
    }

    @Test
    public void organisationAssistantAcceptsAnInvitation() throws Exception {
        String[] me = AppHarness.newAccount(), boss = AppHarness.newAccount();
        // The boss creates an organisation and invites me, with me[0] sent as the email.
        String org = AppHarness.api(boss, "POST", "v1/organizations", "{\"name\":\"Boss Ltd\"}")
                .getAsJsonObject().get("org_id").getAsString();
        AppHarness.api(boss, "POST", "v1/organizations/" + org + "/invite", "{\"email\":\"" + me[0] + "\"}");
        MainActivity main = Setup.signIn(me);
        Setup.tap(main.findViewById(R.id.navigation_descory));
        View company = Setup.tab(main, R.id.navigation_descory).findViewById(R.id.rl_company_wrap);
        assertEquals(View.GONE, company.getVisibility());

        OrgAssistActivity assist = openAssistant(main);
        // slowTap waits first so the card's operate button does not drop the tap. The tap accepts
        // the invitation on row 0.
        Setup.slowTap(row(assist.findViewById(R.id.message_rv_content), 0).findViewById(R.id.card_operate));
        assertTrue(AppHarness.texts(assist).contains("Joined"));
        assertEquals(1, AppHarness.api(me, "GET", "v1/organizations", null).getAsJsonObject()
                .getAsJsonArray("orgs").size());
        // Now a member: the company groups show on Discover, the organisation on the groups tab.
        assertEquals(View.VISIBLE, company.getVisibility());
        Setup.tap(main.findViewById(R.id.navigation_group));
        assertEquals("Boss Ltd", ((TextView) Setup.tab(main, R.id.navigation_group)
                .findViewById(R.id.tv_company_name)).getText().toString());
    }

    @Test
    public void organisationAssistantIgnoresOrAgreesToApplicationsAndExplainsARefusal() throws Exception {
        String[] me = AppHarness.newAccount(), applicant = AppHarness.newAccount();
        String myOrg = AppHarness.api(me, "POST", "v1/organizations", "{\"name\":\"Mine Ltd\"}")
                .getAsJsonObject().get("org_id").getAsString();
        // An invitation for my organisation, which the applicant uses three times, giving three
        // separate applications to handle.
        String invitation = AppHarness.api(me, "POST", "v3/invitations", "{\"org_id\":\"" + myOrg + "\"}")
                .getAsJsonObject().get("invitation_id").getAsString();
        for (int i = 0; i < 3; i++) {
            AppHarness.api(applicant, "POST", "invitations/" + invitation, "{}");
        }
        MainActivity main = Setup.signIn(me);
        OrgAssistActivity assist = openAssistant(main);
        RecyclerView rows = assist.findViewById(R.id.message_rv_content);
        // There is one row per application, all from the same applicant.
        assertEquals(3, rows.getAdapter().getItemCount());

        Setup.slowTap(row(rows, 0).findViewById(R.id.card_ignore));
        // Ignoring hides that row's ignore button and leaves the applicant outside any
        // organisation.
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.card_ignore).getVisibility());
        assertEquals(0, AppHarness.api(applicant, "GET", "v1/organizations", null).getAsJsonObject()
                .getAsJsonArray("orgs").size());
        // Agreeing to the second application makes the applicant a member of one organisation.
        Setup.slowTap(row(rows, 1).findViewById(R.id.card_operate));
        assertEquals(1, AppHarness.api(applicant, "GET", "v1/organizations", null).getAsJsonObject()
                .getAsJsonArray("orgs").size());
        // The third application comes from someone who is a member by now: the server refuses.
        Setup.slowTap(row(rows, 2).findViewById(R.id.card_operate));
        // The refusal is reported as a popup titled Could not accept.
        PopupWindow popup = AppHarness.popup();
        assertTrue(popup.isShowing());
        assertEquals("Could not accept", ((TextView) popup.getContentView().findViewById(R.id.pop_check_title)).getText());
        int[] deals = new int[3];
        // The application notices of type 17, in the server's order. A deal_status is read from
        // each of the first three.
        JsonArray notices = notices(me, "17");
        for (int i = 0; i < 3; i++) {
            deals[i] = notices.get(i).getAsJsonObject().get("deal_status").getAsInt();
        }
        // The three handled applications end with distinct deal_status values, 2, 1 and 0 in list
        // order.
        assertEquals("[2, 1, 0]", java.util.Arrays.toString(deals));
    }

    @Test
    public void leavingThePageOfInteractionsMarksThemRead() throws Exception {
        String[] me = AppHarness.newAccount(), other = AppHarness.newAccount();
        String group = Setup.group(me, "Readers");
        Setup.comment(other, Setup.article(me, group, "First post"), "Nice");
        Setup.join(other, group);
        MainActivity main = Setup.signIn(me);
        Setup.tap(main.findViewById(R.id.navigation_message));
        View tab = Setup.tab(main, R.id.navigation_message);
        ViewPager pages = tab.findViewById(R.id.message_viewpager);

        // Moving the pager off the interactions page marks its one comment read, while the type 7
        // join notice stays unread. Both badges then show 1.
        pages.setCurrentItem(1);
        AppHarness.idle(1000);
        assertEquals(0, unread(me, "0"));
        assertEquals(1, unread(me, "7"));
        assertEquals(MainTest.listOf("1"), MainTest.badges(tab.findViewById(R.id.magic_indicator)));
        assertEquals(MainTest.listOf("1"), MainTest.badges(main.mainNavigation));
    }

    /** Messages tab, notices page, the organisation assistant's row. */
    static OrgAssistActivity openAssistant(MainActivity main) {
        Setup.tap(main.findViewById(R.id.navigation_message));
        // Row 0 of the notices list is the assistant's entry, and tapping it starts the activity
        // returned.
        Setup.tap(row(lists(main)[1], 0));
        return AppHarness.next();
    }

    /** The interaction and notice lists of the message tab. */
    static RecyclerView[] lists(MainActivity main) {
        View tab = Setup.tab(main, R.id.navigation_message);
        // The tab's lists come back in layout order, interactions before notices.
        return Setup.find(tab, RecyclerView.class).toArray(new RecyclerView[0]);
    }

    /** The row at position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        AppHarness.idle(100);
        // A null holder means the position is not laid out, so scrolling and another idle bind it.
        // If it is still null, the call throws.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            AppHarness.idle(100);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static JsonArray notices(String[] account, String types) throws Exception {
        // Only the first page, up to 50 notices, is fetched. types is a comma-separated list such
        // as 7,10.
        return AppHarness.api(account, "GET", "v1/notifies?type_list=" + types + "&page=0&page_size=50", null)
                .getAsJsonArray();
    }

    static int unread(String[] account, String types) throws Exception {
        int n = 0;
        for (JsonElement e : notices(account, types)) {
            // Status 0 counts as unread, and any other status as read.
            if (e.getAsJsonObject().get("status").getAsInt() == 0) {
                n++;
            }
        }
        return n;
    }
}
