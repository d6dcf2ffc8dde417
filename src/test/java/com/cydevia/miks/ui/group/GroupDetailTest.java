/*
 * Tests the group detail screen end to end. Each test first seeds accounts, groups and articles
 * through GroupSteps' server calls, then signs in and reaches the detail by taps as a person
 * would. It then reads header texts, tab lists and the intents of the screens each tap starts.
 * fromOpenGroups and title, backed by the recursive find, locate screens and tab titles by their
 * text. Time only moves through AppHarness.idle, so every tap that loads data is followed by an
 * idle before the assertions.
 */
package com.cydevia.miks.ui.group;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.ui.article.ArticleActivity;
import com.cydevia.miks.ui.edit.InviteActivity;
import com.cydevia.miks.ui.main.MainActivity;
import com.cydevia.miks.ui.publish.PublishActivity;
import com.cydevia.miks.ui.search.SearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Group detail (header, tabs, paging, join and subscribe, publish, search, invite banner); its file tab. */
public class GroupDetailTest extends AppTest {

    @Test
    public void creatorReadsTheTabsLoadsMoreAndRefreshes() throws Exception {
        // me creates and manages the group, and other joins it and writes every article.
        String[] me = AppHarness.newAccount(), other = AppHarness.newAccount();
        String group = GroupSteps.group(me, "Readers");
        GroupSteps.join(other, group);
        // Twenty-one posts plus the featured one make 22 articles, two more than the first page of
        // 20 shows.
        for (int i = 1; i <= 21; i++) {
            GroupSteps.article(other, group, "Post " + i);
        }
        GroupSteps.feature(me, GroupSteps.article(other, group, "Best post"));
        GroupDetailActivity detail = GroupSteps.openGroup(GroupSteps.signIn(me), "Readers");
        View header = detail.findViewById(R.id.article_head);
        // The header expects 22 articles, 2 members (creator and joiner) and the description
        // "About " plus the name, which GroupSteps.group sends.
        assertTrue(AppHarness.texts(header).containsAll(
                listOf("Readers", "Open · 22 articles · 2 members", "About Readers")));
        // The tab titles come in this order, which matches the positions 0, 1 and 2 passed to
        // tabList below.
        assertEquals(listOf("Featured", "Articles", "Files"), AppHarness.texts(detail.findViewById(R.id.magic_indicator)));

        RecyclerView articles = GroupSteps.tabList(detail, 1);
        assertEquals(20, articles.getAdapter().getItemCount());
        SmartRefreshLayout refresh = detail.findViewById(R.id.group_refreshLayout);
        // Load-more appends the remaining 2 articles to the first 20.
        refresh.autoLoadMore();
        AppHarness.idle(1000);
        assertEquals(22, articles.getAdapter().getItemCount());

        GroupSteps.article(other, group, "Fresh post");
        // The refresh re-reads the header (now 23 articles) and resets the list to a first page of
        // 20 that includes the new post.
        refresh.autoRefresh();
        AppHarness.idle(2000);
        assertTrue(AppHarness.texts(header).contains("Open · 23 articles · 2 members"));
        assertEquals(20, articles.getAdapter().getItemCount());
        assertNotNull(GroupSteps.row(articles, "Fresh post"));

        // Tapping the title switches the pager, and the featured tab then lists only the single
        // article that feature marked.
        AppHarness.tap(title(detail, "Featured"));
        AppHarness.idle(500);
        RecyclerView featured = GroupSteps.tabList(detail, 0);
        assertEquals(1, featured.getAdapter().getItemCount());
        assertNotNull(GroupSteps.row(featured, "Best post"));
    }

    @Test
    public void fileTabListsTheFilesAndOpensTheirPost() throws Exception {
        String[] me = AppHarness.newAccount(), other = AppHarness.newAccount();
        String group = GroupSteps.group(me, "Papers");
        GroupSteps.join(other, group);
        // The uploaded file's id is attached to one article only, so the files tab must show
        // exactly one row.
        String file = AppHarness.uploadFile(other, "minutes.txt", "We met.".getBytes());
        String post = GroupSteps.article(other, group, "The minutes", file);
        GroupSteps.article(other, group, "No file here");
        GroupDetailActivity detail = GroupSteps.openGroup(GroupSteps.signIn(me), "Papers");

        AppHarness.tap(title(detail, "Files"));
        AppHarness.idle(500);
        RecyclerView files = GroupSteps.tabList(detail, 2);
        assertEquals(1, files.getAdapter().getItemCount());
        AppHarness.tap(GroupSteps.row(files, "minutes.txt"));
        Activity article = AppHarness.next();
        assertTrue(article instanceof ArticleActivity);
        // A file row opens the article it came from, passed as the article_id extra.
        assertEquals(post, article.getIntent().getStringExtra("article_id"));
    }

    @Test
    public void personJoinsAnOpenGroupThenPublishesAndSearchesInIt() throws Exception {
        String[] owner = AppHarness.newAccount(), me = AppHarness.newAccount();
        // The nanoTime suffix makes the name unique in the shared open-groups list, so row matches
        // this test's group only.
        String name = "Hikers " + System.nanoTime();
        String group = GroupSteps.group(owner, name);
        MainActivity main = GroupSteps.signIn(me);
        GroupDetailActivity detail = fromOpenGroups(main, name);
        // Before joining, a non-creator sees the join button, no invite banner and no publish
        // button.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.head_group_in).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.rl_head_invite).getVisibility());
        assertFalse(detail.findViewById(R.id.fab).isShown());

        AppHarness.tap(detail.findViewById(R.id.head_group_in));
        AppHarness.idle(300);
        // The join is checked three ways: the toast, the button hiding, and the group showing both
        // on the server and in the main screen's groups tab.
        assertEquals("Joined", AppHarness.toast());
        assertEquals(View.GONE, detail.findViewById(R.id.head_group_in).getVisibility());
        assertTrue(GroupSteps.myGroups(me).contains(name));
        assertNotNull(GroupSteps.row(GroupSteps.groupsTab(main), name));

        ((SmartRefreshLayout) detail.findViewById(R.id.group_refreshLayout)).autoRefresh();
        // The publish button is shown only after the refresh has reloaded the group as a member's.
        AppHarness.idle(1500);
        assertTrue(detail.findViewById(R.id.fab).isShown());
        AppHarness.tap(detail.findViewById(R.id.fab));
        Activity publish = AppHarness.next();
        assertTrue(publish instanceof PublishActivity);
        assertEquals(group, publish.getIntent().getStringExtra("group_id"));
        assertEquals(1, publish.getIntent().getIntExtra("type", 0));
        AppHarness.tap(detail.findViewById(R.id.group_iv_search));
        Activity search = AppHarness.next();
        assertTrue(search instanceof SearchActivity);
        assertEquals(group, search.getIntent().getStringExtra("group_id"));
        // The default of true makes this fail if the overall extra is missing, so the search must
        // be sent explicitly scoped to the group.
        assertFalse(search.getIntent().getBooleanExtra("overall", true));
    }

    @Test
    public void personSubscribesToASubscriptionGroup() throws Exception {
        String[] owner = AppHarness.newAccount(), me = AppHarness.newAccount();
        String name = "News " + System.nanoTime();
        // Open (public type 1) with company type 2, which GroupSteps.group documents as a
        // subscription group.
        String group = GroupSteps.group(owner, name, 1, 2);
        MainActivity main = GroupSteps.signIn(me);
        GroupDetailActivity detail = fromOpenGroups(main, name);
        // A subscription group swaps to the second header layout and offers a subscribe button
        // instead of join.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.article_head2).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.article_head).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fab_subscribe).getVisibility());

        AppHarness.tap(detail.findViewById(R.id.fab_subscribe));
        AppHarness.idle(300);
        assertEquals(View.GONE, detail.findViewById(R.id.fab_subscribe).getVisibility());
        // After subscribing, the server reports join_status 1 for this viewer.
        assertEquals(1, GroupSteps.groupOnServer(me, group).get("join_status").getAsInt());
    }

    @Test
    public void inviteBannerIsTheCreatorsAndStaysClosed() throws Exception {
        String[] me = AppHarness.newAccount();
        String group = GroupSteps.group(me, "Choir");
        MainActivity main = GroupSteps.signIn(me);
        GroupDetailActivity detail = GroupSteps.openGroup(main, "Choir");
        // Only the creator sees the invite banner, as the join test shows it hidden for another
        // person.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_head_invite).getVisibility());
        AppHarness.tap(detail.findViewById(R.id.tv_invite));
        Activity invite = AppHarness.next();
        assertTrue(invite instanceof InviteActivity);
        assertEquals(group, invite.getIntent().getStringExtra("group_id"));

        // Closing the banner is remembered: after leaving and opening the same group again it
        // stays hidden.
        AppHarness.tap(detail.findViewById(R.id.iv_close));
        assertEquals(View.GONE, detail.findViewById(R.id.rl_head_invite).getVisibility());
        AppHarness.tap(detail.findViewById(R.id.group_iv_back));
        assertTrue(detail.isFinishing());
        assertEquals(View.GONE, GroupSteps.openGroup(main, "Choir").findViewById(R.id.rl_head_invite).getVisibility());
    }

    @Test
    public void headerComesFromTheCacheWhenTheServerCannotAnswer() throws Exception {
        String[] owner = AppHarness.newAccount(), me = AppHarness.newAccount();
        String group = GroupSteps.group(owner, "Readers");
        GroupSteps.join(me, group);
        MainActivity main = GroupSteps.signIn(me);
        // The first visit loads the header while the group exists; the owner then deletes the
        // group so the next load cannot be answered.
        AppHarness.tap(GroupSteps.openGroup(main, "Readers").findViewById(R.id.group_iv_back));
        AppHarness.api(owner, "DELETE", "v1/groups/" + group, null);

        GroupDetailActivity detail = GroupSteps.openGroup(main, "Readers");
        // The header still shows the values of the earlier visit, which can only come from the
        // cache.
        assertTrue(AppHarness.texts(detail.findViewById(R.id.article_head)).containsAll(
                listOf("Readers", "Open · 0 articles · 2 members", "About Readers")));
        // The refresh layout is back at None, so the failed load ended rather than leaving it
        // refreshing.
        assertEquals("None", ((SmartRefreshLayout) detail.findViewById(R.id.group_refreshLayout)).getState().name());
    }

    /** Discover tab → the open groups → the named group's detail. */
    private static GroupDetailActivity fromOpenGroups(MainActivity main, String name) {
        AppHarness.tap(main.findViewById(R.id.navigation_descory));
        AppHarness.idle(500);
        AppHarness.tap(main.findViewById(R.id.discover_ll_open));
        Activity open = AppHarness.next();
        AppHarness.idle(300);
        // The open-groups list is searched for the row showing the group's name, which the
        // nanoTime suffix keeps unique.
        AppHarness.tap(GroupSteps.row(open.findViewById(R.id.group_rv_content), name));
        GroupDetailActivity detail = AppHarness.next();
        AppHarness.idle(300);
        return detail;
    }

    /** The tab strip's title with the text. */
    static View title(GroupDetailActivity detail, String text) {
        // Searches the tab strip's whole view tree, since the titles can sit nested inside it.
        return find(detail.findViewById(R.id.magic_indicator), text);
    }

    /**
     * Depth-first, in child order. It returns the first TextView whose text equals the wanted
     * string, or null when no view matches. contentEquals compares characters, so a styled
     * CharSequence still matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static java.util.List<String> listOf(String... s) {
        // The list is fixed-size and backed by the argument array. It is used only for equality
        // and containsAll checks against texts.
        return java.util.Arrays.asList(s);
    }
}
