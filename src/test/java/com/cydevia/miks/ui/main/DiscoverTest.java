/*
 * Checks the discover tab for a member of an organisation. Articles are seeded in an open group,
 * one of them featured, and the test asserts the recommended list, the banner and the two
 * group-list entries. It also tests exposure counting: rows scrolled into view are counted and
 * sent on the next refresh. glance reads those counts back from the server's feed, and a
 * wall-clock poll waits for them to arrive.
 */
package com.cydevia.miks.ui.main;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.ui.article.ArticleActivity;
import com.cydevia.miks.ui.group.GroupListActivity;
import com.cydevia.miks.ui.group.GroupSteps;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The discover tab: banner, open feed, group-list entries and exposure statistics. */
public class DiscoverTest extends AppTest {

    @Test
    public void bannerFeedEntriesAndExposure() throws Exception {
        String[] me = AppHarness.newAccount(), other = AppHarness.newAccount();
        GroupSteps.org(AppHarness.newAccount(), "Acme", me);
        String group = Setup.group(other, "Open talk");
        String first = Setup.article(other, group, "The very first");
        // With the first post, seven numbered posts and the featured one, the group holds 9
        // articles, hence at least 9 rows below.
        for (int i = 2; i <= 8; i++) {
            Setup.article(other, group, "Open post " + i);
        }
        String featured = Setup.article(other, group, "Featured story");
        GroupSteps.feature(other, featured);

        MainActivity main = Setup.signIn(me);
        Setup.tap(main.findViewById(R.id.navigation_descory));
        View tab = Setup.tab(main, R.id.navigation_descory);
        RecyclerView list = tab.findViewById(R.id.discover_rv_recommend);
        assertTrue(list.getAdapter().getItemCount() >= 9);
        assertTrue(AppHarness.texts(main).contains("Featured story"));

        // Rows scrolled into view are counted as seen, and sent on the next refresh.
        assertEquals(0, glance(me, featured));
        list.scrollBy(0, 50);
        AppHarness.idle(500);
        ((SmartRefreshLayout) list.getParent()).autoRefresh();
        AppHarness.idle(3000);
        // This polls in real time for up to 5 s with Thread.sleep, not simulated idle, waiting for
        // the server to reflect the upload.
        long until = System.currentTimeMillis() + 5000;
        while (glance(me, featured) == 0 && System.currentTimeMillis() < until) {
            Thread.sleep(100);
        }
        assertTrue(glance(me, featured) > 0);
        // The oldest article still reads 0, so only rows that came into view were counted.
        assertEquals(0, glance(me, first));

        // A second tap on the shown tab reloads it.
        Setup.article(other, group, "Just in");
        // The tab is already selected, and tapping it again reloads the feed so the new post
        // shows.
        Setup.tap(main.findViewById(R.id.navigation_descory));
        assertTrue(AppHarness.texts(main).contains("Just in"));

        XBanner banner = tab.findViewById(R.id.banner);
        // The banner's first page is the featured article and opens it by id.
        Setup.tap(banner.getViewPager().getChildAt(0));
        Activity article = AppHarness.next();
        assertTrue(article instanceof ArticleActivity);
        assertEquals(featured, article.getIntent().getStringExtra("article_id"));

        Setup.tap(tab.findViewById(R.id.discover_ll_open));
        // The open entry passes group_type 2 and the organisation entry passes 1, both to the list
        // screen.
        assertEquals(2, ((Activity) AppHarness.next()).getIntent().getIntExtra("group_type", 0));
        Setup.tap(tab.findViewById(R.id.discover_ll_company));
        Activity company = AppHarness.next();
        assertTrue(company instanceof GroupListActivity);
        assertEquals(1, company.getIntent().getIntExtra("group_type", 0));
    }

    /**
     * Scans one page of up to 100 articles from feed type 5 and returns the matching article's
     * glance count. It returns -1 when the article is absent, so absence is not mistaken for zero.
     */
    static int glance(String[] viewer, String articleId) throws Exception {
        for (JsonElement a : AppHarness.api(viewer, "GET", "v2/articles?feed_type=5&page=0&page_size=100", null)
                .getAsJsonArray()) {
            if (a.getAsJsonObject().get("article_id").getAsString().equals(articleId)) {
                return a.getAsJsonObject().get("glance").getAsInt();
            }
        }
        return -1;
    }
}
