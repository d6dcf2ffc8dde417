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
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13: the interaction and notice lists of the message tab, and the organisation assistant. */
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
        RecyclerView list = lists(main)[0];
        assertEquals(2, list.getAdapter().getItemCount());

        Setup.tap(row(list, 0));
        Activity opened = AppHarness.next();
        assertTrue(opened instanceof ArticleActivity);
        assertEquals(article, opened.getIntent().getStringExtra("article_id"));
        assertEquals(1, unread(me, "0"));
        assertEquals(MainTest.listOf("1"), MainTest.badges(main.mainNavigation));

        row(list, 1).performLongClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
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
        RecyclerView list = lists(main)[1];
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(MainTest.listOf("2"), MainTest.badges(main.mainNavigation));

        Setup.tap(row(list, 1));                        // "... joined Readers": opens the group
        Activity opened = AppHarness.next();
        assertTrue(opened instanceof GroupDetailActivity);
        assertEquals(group, opened.getIntent().getStringExtra("group_id"));
        assertEquals(1, unread(me, "7,10"));
        assertEquals(MainTest.listOf("1"), MainTest.badges(main.mainNavigation));

        ((SmartRefreshLayout) ((View) list.getParent())).autoRefresh();
        AppHarness.idle(3000);
        assertEquals(0, unread(me, "7,10"));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(MainTest.listOf(), MainTest.badges(main.mainNavigation));
    }

    @Test
    public void organisationAssistantAcceptsAnInvitationAndIgnoresAnApplication() throws Exception {
        String[] me = AppHarness.newAccount(), boss = AppHarness.newAccount(), applicant = AppHarness.newAccount();
        String bossOrg = AppHarness.api(boss, "POST", "v1/organizations", "{\"name\":\"Boss Ltd\"}")
                .getAsJsonObject().get("org_id").getAsString();
        AppHarness.api(boss, "POST", "v1/organizations/" + bossOrg + "/invite", "{\"email\":\"" + me[0] + "\"}");
        String myOrg = AppHarness.api(me, "POST", "v1/organizations", "{\"name\":\"Mine Ltd\"}")
                .getAsJsonObject().get("org_id").getAsString();
        String invitation = AppHarness.api(me, "POST", "v3/invitations", "{\"org_id\":\"" + myOrg + "\"}")
                .getAsJsonObject().get("invitation_id").getAsString();
        AppHarness.api(applicant, "POST", "invitations/" + invitation, "{}");

        MainActivity main = Setup.signIn(me);
        Setup.tap(main.findViewById(R.id.navigation_message));
        RecyclerView notices = lists(main)[1];
        assertEquals(2, notices.getAdapter().getItemCount());
        Setup.tap(row(notices, 0));
        OrgAssistActivity assist = AppHarness.next();
        RecyclerView rows = assist.findViewById(R.id.message_rv_content);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Newest first: the application to my organisation, then the invitation.
        Setup.slowTap(row(rows, 0).findViewById(R.id.card_ignore));
        Setup.slowTap(row(rows, 1).findViewById(R.id.card_operate));

        assertTrue(AppHarness.texts(assist).contains("Joined"));
        JsonArray orgs = AppHarness.api(me, "GET", "v1/organizations", null).getAsJsonObject().getAsJsonArray("orgs");
        assertEquals(2, orgs.size());
        JsonArray bossOrgs = AppHarness.api(applicant, "GET", "v1/organizations", null).getAsJsonObject().getAsJsonArray("orgs");
        assertEquals(0, bossOrgs.size());
        for (JsonElement n : notices(me, "17,19")) {
            assertEquals(n.toString(), n.getAsJsonObject().get("type").getAsInt() == 17 ? 2 : 1,
                    n.getAsJsonObject().get("deal_status").getAsInt());
        }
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

        pages.setCurrentItem(1);
        AppHarness.idle(1000);
        assertEquals(0, unread(me, "0"));
        assertEquals(1, unread(me, "7"));
        assertEquals(MainTest.listOf("1"), MainTest.badges(tab.findViewById(R.id.magic_indicator)));
        assertEquals(MainTest.listOf("1"), MainTest.badges(main.mainNavigation));
    }

    @Test
    public void agreeingTwiceToOneApplicantExplainsTheRefusal() throws Exception {
        String[] me = AppHarness.newAccount(), applicant = AppHarness.newAccount();
        String myOrg = AppHarness.api(me, "POST", "v1/organizations", "{\"name\":\"Mine Ltd\"}")
                .getAsJsonObject().get("org_id").getAsString();
        String invitation = AppHarness.api(me, "POST", "v3/invitations", "{\"org_id\":\"" + myOrg + "\"}")
                .getAsJsonObject().get("invitation_id").getAsString();
        AppHarness.api(applicant, "POST", "invitations/" + invitation, "{}");
        AppHarness.api(applicant, "POST", "invitations/" + invitation, "{}");
        MainActivity main = Setup.signIn(me);
        Setup.tap(main.findViewById(R.id.navigation_message));
        Setup.tap(row(lists(main)[1], 0));
        OrgAssistActivity assist = AppHarness.next();
        RecyclerView rows = assist.findViewById(R.id.message_rv_content);

        Setup.slowTap(row(rows, 0).findViewById(R.id.card_operate));
        Setup.slowTap(row(rows, 1).findViewById(R.id.card_operate));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("Could not accept", ((TextView) popup.getContentView().findViewById(R.id.pop_check_title)).getText());
        assertEquals(1, AppHarness.api(applicant, "GET", "v1/organizations", null).getAsJsonObject()
                .getAsJsonArray("orgs").size());
    }

    /** The interaction and notice lists of the message tab. */
    static RecyclerView[] lists(MainActivity main) {
        View tab = Setup.tab(main, R.id.navigation_message);
        return Setup.find(tab, RecyclerView.class).toArray(new RecyclerView[0]);
    }

    /** The row at position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        AppHarness.idle(100);
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            AppHarness.idle(100);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static JsonArray notices(String[] account, String types) throws Exception {
        return AppHarness.api(account, "GET", "v1/notifies?type_list=" + types + "&page=0&page_size=50", null)
                .getAsJsonArray();
    }

    static int unread(String[] account, String types) throws Exception {
        int n = 0;
        for (JsonElement e : notices(account, types)) {
            if (e.getAsJsonObject().get("status").getAsInt() == 0) {
                n++;
            }
        }
        return n;
    }
}
