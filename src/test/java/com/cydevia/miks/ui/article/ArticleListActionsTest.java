/*
 * Checks the per-row menu of article lists and that a change made in one list, or on the article
 * screen, shows up in the other open lists. Each test signs in an account that joined another's
 * group, so the feeds hold both others' articles and its own. Tabs are switched so the lists
 * exist, then rowMenu drives each action and the server JSON, menu labels and row counts are
 * compared.
 */
package com.cydevia.miks.ui.article;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.ui.group.GroupDetailActivity;
import com.cydevia.miks.ui.main.MainActivity;
import com.cydevia.miks.ui.publish.PublishActivity;

import org.junit.Test;

import static com.cydevia.miks.AppHarness.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The actions a feed's rows offer, and the events that bring every open list up to date. */
public class ArticleListActionsTest extends AppTest {

    /** Opens the "…" menu of row i of a list: its content. */
    static View rowMenu(RecyclerView list, int i) {
        // Each call taps the row's manager button and returns the content of the newest popup, so
        // a menu is opened again for every action.
        Steps.tap(Steps.row(list, i).findViewById(R.id.group_article_manager));
        return AppHarness.popup().getContentView();
    }

    static String collectLabel(View menu) {
        // The collect item's label tells whether the row's article is collected for the signed-in
        // account.
        return ((TextView) menu.findViewById(R.id.article_tv_collect)).getText().toString();
    }

    @Test
    public void feedRowsCollectReportEditAndDelete() throws Exception {
        String[] a = AppHarness.newAccount();
        String[] b = AppHarness.newAccount();
        String gid = Steps.group(b, "Open");
        Steps.join(a, gid);
        String x = Steps.article(b, gid, "first by b");
        String y = Steps.article(b, gid, "second by b");
        String mine = Steps.article(a, gid, "mine");
        MainActivity main = AppHarness.signIn(a);
        // Visiting the discover tab and coming back makes both the square and the discover list
        // exist before either is read.
        Steps.tap(main.findViewById(R.id.navigation_descory));
        Steps.tap(main.findViewById(R.id.navigation_miks));
        RecyclerView square = main.findViewById(R.id.square_rv_content);
        RecyclerView discover = main.findViewById(R.id.discover_rv_recommend);

        // Newest first: mine, y, x in both lists (the stand-in's newest articles). Collecting y in one
        // list shows in the other.
        Steps.tap(rowMenu(square, 1).findViewById(R.id.article_collect));
        assertEquals(1, Steps.onServer(a, y).get("is_collect").getAsInt());
        View other = rowMenu(discover, 1);
        // Row 1 of discover is the same article y, and its label is the uncollect text, so the
        // collect reached that list too.
        assertEquals(string(R.string.dis_collect), collectLabel(other));
        AppHarness.popup().dismiss();

        Steps.tap(rowMenu(square, 2).findViewById(R.id.article_share));
        assertTrue(AppHarness.popup().getContentView().findViewById(R.id.btn_share_weixin).isShown());
        AppHarness.popup().dismiss();

        Steps.tap(rowMenu(square, 2).findViewById(R.id.article_tipoffs));
        Steps.tap(AppHarness.popup().getContentView().findViewById(R.id.comment_tipoffs_3));
        // Row 2 is x, so the report sent with the third reason names x.
        assertEquals(x, Steps.lastReport().get("resource_id"));

        // Row 0 is a's own article, so its menu offers edit, which hands the id and content to the
        // publisher.
        Steps.tap(rowMenu(square, 0).findViewById(R.id.article_edit));
        PublishActivity publish = AppHarness.next();
        assertEquals(mine, publish.getIntent().getStringExtra("article_id"));
        assertEquals("mine", publish.getIntent().getStringExtra("article_content"));

        // The discover count is read before deleting because that list may hold more than these
        // three rows; square falls from 3 to 2 and discover by exactly one.
        int shown = discover.getAdapter().getItemCount();
        Steps.tap(rowMenu(square, 0).findViewById(R.id.article_remove));
        assertFalse(Steps.isLive(a, mine));
        assertEquals(2, square.getAdapter().getItemCount());
        assertEquals(shown - 1, discover.getAdapter().getItemCount());
    }

    @Test
    public void collectInArticleIsCarriedToTheFeed() throws Exception {
        String[] a = AppHarness.newAccount();
        String[] b = AppHarness.newAccount();
        String gid = Steps.group(b, "Open");
        Steps.join(a, gid);
        String x = Steps.article(b, gid, "by b");
        MainActivity main = AppHarness.signIn(a);
        ArticleActivity article = Steps.openFromSquare(main, 0);
        // Collect is tapped on the article screen; after finish, the feed row's menu must already
        // show the uncollect label, and a tap there undoes it on the server.
        Steps.tap(article.findViewById(R.id.bottom_edit_collect));
        article.finish();

        View menu = rowMenu(main.findViewById(R.id.square_rv_content), 0);
        assertEquals(string(R.string.dis_collect), collectLabel(menu));
        Steps.tap(menu.findViewById(R.id.article_collect));
        assertEquals(0, Steps.onServer(a, x).get("is_collect").getAsInt());
    }

    @Test
    public void groupRowsFeatureAndPin() throws Exception {
        String[] a = AppHarness.newAccount();
        String aid = Steps.article(a, Steps.group(a, "Readers"), "Hello world");
        MainActivity main = AppHarness.signIn(a);
        Steps.tap(main.findViewById(R.id.navigation_group));
        // The first visit shows a guide bubble after two seconds; a person closes it.
        AppHarness.idle(2000);
        AppHarness.popup().dismiss();
        // Row 0 of the group tab is the only group, the one a made.
        Steps.tap(Steps.row(main.findViewById(R.id.circle_rv_content), 0));
        GroupDetailActivity group = AppHarness.next();
        AppHarness.idle(500);
        RecyclerView list = group.findViewById(R.id.rv_list_content);

        // a owns the group, so its row menu offers feature and pin, each checked on the server.
        Steps.tap(rowMenu(list, 0).findViewById(R.id.article_featured));
        assertEquals(1, Steps.onServer(a, aid).get("is_chosen").getAsInt());
        Steps.tap(rowMenu(list, 0).findViewById(R.id.article_top));
        assertEquals(1, Steps.onServer(a, aid).get("pin").getAsInt());
    }
}
