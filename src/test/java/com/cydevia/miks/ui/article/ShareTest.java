/*
 * Drives the article's share popup. One test checks that only an installed target app gets a share
 * and that a deleted article yields no success toast; the other picks a group row and expects
 * either the publisher carrying the shared link into that group, or the chooser for another group.
 */
package com.cydevia.miks.ui.article;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.ui.group.ShareChooseActivity;
import com.cydevia.miks.ui.publish.PublishActivity;

import org.junit.Test;

import static com.cydevia.miks.AppHarness.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Sharing an article to other apps (with the share address from the server) or into a group. */
public class ShareTest extends AppTest {

    static View shareMenu(ArticleActivity article) {
        // Opens the share popup afresh, since each action needs its own popup.
        Steps.tap(article.findViewById(R.id.bottom_edit_fenxiang));
        return AppHarness.popup().getContentView();
    }

    @Test
    public void sharesThroughInstalledAppsOnly() throws Exception {
        String[] a = AppHarness.newAccount();
        String aid = Steps.article(a, Steps.group(a, "Readers"), "Hello world");
        ArticleActivity article = Steps.openFromSquare(AppHarness.signIn(a), 0);
        // Only the first target app is installed, so the second target reports it is not
        // installed.
        AppHarness.installWeChat();

        Steps.tap(shareMenu(article).findViewById(R.id.btn_share_weixin));
        assertEquals(string(R.string.share_success), AppHarness.toast());
        Steps.tap(shareMenu(article).findViewById(R.id.btn_share_weibo));
        assertEquals(string(R.string.application_not_installed), AppHarness.toast());

        // The share address comes from the server first: none for a deleted article, no share.
        AppHarness.api(a, "DELETE", "v1/articles/" + aid, null);
        Steps.tap(shareMenu(article).findViewById(R.id.btn_share_pengyouquan));
        // With the article gone the server gives no share address, so no share happens and no
        // success toast appears.
        assertNotEquals(string(R.string.share_success), AppHarness.toast());
    }

    @Test
    public void sharesALinkIntoMyGroupOrAnother() throws Exception {
        String[] a = AppHarness.newAccount();
        // An organization is created for a before the group, ahead of the share menu's group list
        // being loaded.
        AppHarness.api(a, "POST", "v1/organizations", "{\"name\":\"Acme\"}");
        String gid = Steps.group(a, "Links");
        Steps.article(a, gid, "see link", "http://example.org/page", null, null);
        // The main screen loads the groups the share menu offers as it starts.
        ArticleActivity article = Steps.openFromSquare(AppHarness.signIn(a), 0);

        RecyclerView groups = shareMenu(article).findViewById(R.id.rv_group_list);
        Steps.tap(Steps.row(groups, 0).findViewById(R.id.item_root));
        PublishActivity publish = AppHarness.next();
        // Row 0 is a's own group: type 3 with its group id and the article's link opens the
        // publisher.
        assertEquals(3, publish.getIntent().getIntExtra("type", 0));
        assertEquals(gid, publish.getIntent().getStringExtra("group_id"));
        assertEquals("http://example.org/page", publish.getIntent().getStringExtra("link_url"));

        groups = shareMenu(article).findViewById(R.id.rv_group_list);
        // Row 1 opens the chooser for another group, still carrying the link.
        Steps.tap(Steps.row(groups, 1).findViewById(R.id.item_root));
        Activity more = AppHarness.next();
        assertTrue(more instanceof ShareChooseActivity);
        assertEquals("http://example.org/page", more.getIntent().getStringExtra("link_url"));
    }
}
