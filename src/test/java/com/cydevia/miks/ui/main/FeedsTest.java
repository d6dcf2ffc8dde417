/*
 * Covers the first tab's two feeds. The square feed must page, refresh, toggle boosts and open an
 * article, link, group or author from a row. When empty it must show a guide with groups to join
 * and links onward. The subscribed feed must send an empty user to discover and list a
 * subscription group's articles once joined. Each test seeds data on the server, signs in, and
 * checks both the views and the server state after taps.
 */
package com.cydevia.miks.ui.main;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.api.model.ArticleInfo;
import com.cydevia.miks.ui.article.ArticleActivity;
import com.cydevia.miks.ui.article.WebViewActivity;
import com.cydevia.miks.ui.create.ChooseGroupActivity;
import com.cydevia.miks.ui.group.GroupDetailActivity;
import com.cydevia.miks.ui.group.GroupListActivity;
import com.cydevia.miks.ui.search.SearchActivity;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The square (discuss) and subscribed feeds of the first tab, and their guides when empty. */
public class FeedsTest extends AppTest {

    @Test
    public void squareLoadsMoreRefreshesAndBoosts() throws Exception {
        String[] me = AppHarness.newAccount(), other = AppHarness.newAccount();
        String group = Setup.group(other, "Daily");
        Setup.join(me, group);
        // With 21 posts, the first page shows 20 and load-more brings the 21st.
        for (int i = 1; i <= 21; i++) {
            Setup.article(other, group, "Post " + i);
        }
        MainActivity main = Setup.signIn(me);
        View tab = Setup.tab(main, R.id.navigation_miks);
        RecyclerView list = tab.findViewById(R.id.square_rv_content);
        SmartRefreshLayout pull = (SmartRefreshLayout) list.getParent();
        assertEquals(20, list.getAdapter().getItemCount());

        pull.autoLoadMore();
        AppHarness.idle(3000);
        assertEquals(21, list.getAdapter().getItemCount());

        String fresh = Setup.article(other, group, "Fresh news");
        pull.autoRefresh();
        AppHarness.idle(3000);
        // A refresh resets the list to a first page of 20 that holds the newest post.
        assertEquals(20, list.getAdapter().getItemCount());
        assertTrue(AppHarness.texts(main).contains("Fresh news"));

        // Row 0 is the newest post. Two taps toggle the boost: my_boost is present after the first
        // and gone after the second, and the label reads "Boosted" in between.
        Setup.tap(MessagesTest.row(list, 0).findViewById(R.id.article_praise));
        assertTrue(Setup.articleOnServer(me, fresh).has("my_boost"));
        assertEquals("Boosted", ((TextView) MessagesTest.row(list, 0).findViewById(R.id.article_tv_praise)).getText());
        Setup.tap(MessagesTest.row(list, 0).findViewById(R.id.article_praise));
        assertFalse(Setup.articleOnServer(me, fresh).has("my_boost"));
    }

    @Test
    public void feedRowsShowCommentsAndBoostersAndOpenTheirTargets() throws Exception {
        String[] me = AppHarness.newAccount(), other = AppHarness.newAccount();
        String group = Setup.group(other, "Links");
        Setup.join(me, group);
        // The trailing argument begins with a comma and adds a link field to the article's JSON.
        String linked = Setup.article(other, group, "Worth reading", ",\"link\":\"https://example.org/page\"");
        Setup.comment(other, linked, "Agreed");
        AppHarness.api(other, "POST", "v1/articles/" + linked + "/comments", "{\"content\":\"x\",\"comment_type\":2}");
        Setup.article(other, group, "Holiday", ",\"images\":[\"" + Setup.image(other) + "\"]");
        String name = AppHarness.api(other, "GET", "v1/account/email/base/info", null).getAsJsonObject()
                .get("name").getAsString();

        MainActivity main = Setup.signIn(me);
        RecyclerView list = Setup.tab(main, R.id.navigation_miks).findViewById(R.id.square_rv_content);
        // Two articles: the picture post is row 0 as the newest, and the linked one is row 1.
        assertEquals(2, list.getAdapter().getItemCount());
        View row = MessagesTest.row(list, 1);
        List<String> shown = AppHarness.texts(row);
        // The row's texts are passed as the assertion message, so a failure prints what the row
        // actually showed.
        assertTrue(shown.toString(), shown.contains(name + ": Agreed"));
        assertTrue(shown.toString(), shown.contains("-- " + name));
        assertTrue(shown.toString(), shown.contains("example.org/page"));

        Setup.tap(row.findViewById(R.id.article_root));
        Activity article = AppHarness.next();
        assertTrue(article instanceof ArticleActivity);
        // The article info arrives as a Parcelable inside a bundle extra, both under the key
        // "articleInfo".
        ArticleInfo info = article.getIntent().getBundleExtra("articleInfo").getParcelable("articleInfo");
        assertEquals(linked, info.getArticle_id());
        Setup.tap(row.findViewById(R.id.article_link));
        Activity web = AppHarness.next();
        assertTrue(web instanceof WebViewActivity);
        assertEquals("https://example.org/page", web.getIntent().getStringExtra("link_url"));
        Setup.tap(row.findViewById(R.id.group));
        // The group label opens the group by id, and the avatar opens the author's screen with the
        // author's uid.
        assertEquals(group, ((Activity) AppHarness.next()).getIntent().getStringExtra("group_id"));
        Setup.tap(row.findViewById(R.id.avatar));
        assertEquals(AppHarness.uid(other), ((Activity) AppHarness.next()).getIntent().getStringExtra("user_id"));
    }

    @Test
    public void emptySquareGuidesToGroupsToJoin() throws Exception {
        String[] me = AppHarness.newAccount(), other = AppHarness.newAccount();
        String name = "Open to all " + System.nanoTime();
        String group = Setup.group(other, name);
        MainActivity main = Setup.signIn(me);
        View tab = Setup.tab(main, R.id.navigation_miks);
        // With no joined groups the square list is hidden and the guide lists groups to join.
        assertEquals(View.GONE, tab.findViewById(R.id.square_rv_content).getVisibility());
        RecyclerView guide = tab.findViewById(R.id.rv_discuss_guide_group);
        // Newest first: the group made last.
        assertEquals(name, ((TextView) MessagesTest.row(guide, 0).findViewById(R.id.tv_group_name)).getText());

        Setup.tap(MessagesTest.row(guide, 0).findViewById(R.id.tv_group_join));
        assertEquals("You joined the group", AppHarness.toast());
        // The flag is ORed across all groups, so it is true if any of the person's groups has this
        // id.
        boolean member = false;
        for (JsonElement g : AppHarness.api(me, "GET", "v1/groups?group_list_type=0", null).getAsJsonArray()) {
            member |= g.getAsJsonObject().get("group_id").getAsString().equals(group);
        }
        assertTrue(member);

        Setup.tap(MessagesTest.row(guide, 0));
        Activity detail = AppHarness.next();
        assertTrue(detail instanceof GroupDetailActivity);
        assertEquals(group, detail.getIntent().getStringExtra("group_id"));
        Setup.tap(tab.findViewById(R.id.rl_discuss_guide_more));
        Activity more = AppHarness.next();
        assertTrue(more instanceof GroupListActivity);
        // Guide-more opens the list screen with group_type 4, unlike the discover entries' 2 and
        // 1.
        assertEquals(4, more.getIntent().getIntExtra("group_type", 0));
        Setup.tap(tab.findViewById(R.id.btn_discuss_guide_create));
        assertTrue(AppHarness.next() instanceof ChooseGroupActivity);
        Setup.tap(tab.findViewById(R.id.iv_search));
        assertTrue(AppHarness.next() instanceof SearchActivity);
    }

    @Test
    public void subscribedFeedListsSubscriptionGroupsAndEmptyLeadsToDiscover() throws Exception {
        String[] me = AppHarness.newAccount(), other = AppHarness.newAccount();
        MainActivity main = Setup.signIn(me);
        View tab = Setup.tab(main, R.id.navigation_miks);
        // With no subscriptions the button switches the bottom navigation to the discover tab.
        Setup.tap(tab.findViewById(R.id.btn_subscribe));
        assertEquals(R.id.navigation_descory, main.mainNavigation.getSelectedItemId());

        // Channel is open with company type 2, a subscription group. Joining it and refreshing the
        // tab lists its single article.
        String channel = Setup.group(other, "Channel", 1, 2);
        String issue = Setup.article(other, channel, "Issue one");
        Setup.join(me, channel);
        Setup.tap(main.findViewById(R.id.navigation_miks));
        RecyclerView list = tab.findViewById(R.id.subscribe_rv_content);
        ((SmartRefreshLayout) list.getParent()).autoRefresh();
        AppHarness.idle(3000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("Issue one", ((TextView) MessagesTest.row(list, 0).findViewById(R.id.article_summary)).getText().toString());
        Setup.tap(MessagesTest.row(list, 0).findViewById(R.id.article_praise));
        assertTrue(Setup.articleOnServer(me, issue).has("my_boost"));
        assertEquals("Boosted", ((TextView) MessagesTest.row(list, 0).findViewById(R.id.article_tv_praise)).getText());
    }
}
