/*
 * Robolectric tests open a user's page, either from the Mine tab or from the avatar on a post, and
 * check its lists, its demand text and its boost button against the server. Set-up goes through
 * AppHarness.api with JSON bodies, except for demand, which posts a form with OkHttp and the
 * account's session key. group and article return the new ids that later steps use. tap waits 500
 * ms after each tap so the next screen or list can load, and fromMine chains the Mine tab, one of
 * its entries and a further 1000 ms wait.
 */
package com.cydevia.miks.ui.user;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.ui.group.GroupDetailActivity;
import com.cydevia.miks.ui.main.MainActivity;

import org.junit.Test;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import java.util.List;

import static com.cydevia.miks.AppHarness.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The user page (posts, created groups, demand, boost, collects mode) and DemandEditActivity. */
public class UserPageTest extends AppTest {

    private static String group(String[] owner, String name) throws IOException {
        return AppHarness.api(owner, "POST", "v1/groups", "{\"name\":\"" + name + "\"}")
                .getAsJsonObject().get("group_id").getAsString();
    }

    /**
     * content is spliced into the JSON unescaped, so callers must pass text without quotes or
     * backslashes.
     */
    private static String article(String[] author, String groupId, String content) throws IOException {
        return AppHarness.api(author, "POST", "v1/articles", "{\"group_id\":\"" + groupId + "\",\"content\":\""
                + content + "\"}").getAsJsonObject().get("article_id").getAsString();
    }

    /** Sets the account's demand (set-up: the form the app posts, POST /v1/account/email/base/update). */
    private static void demand(String[] account, String text) throws IOException {
        String key = AppHarness.sessionKey(account);
        // The session key goes in the Sessionkey header, and the demand goes in the form field
        // personal_request.
        Request request = new Request.Builder().url(AppHarness.server().baseUrl() + "v1/account/email/base/update")
                .header("Sessionkey", key).post(new FormBody.Builder().add("personal_request", text).build()).build();
        // try-with-resources closes the response; any status outside 2xx fails the set-up.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
        }
    }

    private static void tap(View view) {
        AppHarness.tap(view);
        AppHarness.idle(500);
    }

    /** Main screen → Mine tab → one of its entries. */
    private static Activity fromMine(MainActivity main, int entry) {
        // The Mine tab is selected first so that its entry views are on screen to tap.
        tap(main.findViewById(R.id.navigation_mine));
        tap(main.findViewById(entry));
        Activity page = AppHarness.next();
        AppHarness.idle(1000);
        return page;
    }

    @Test
    public void ownPageShowsPostsGroupsAndTheDemandAddedThenEdited() throws Exception {
        String[] a = AppHarness.newAccount();
        // The post is placed in a new group named "Makers", and its id is kept so that boosts can
        // be counted on the server.
        String aid = article(a, group(a, "Makers"), "My first post");
        Activity page = fromMine(AppHarness.signIn(a), R.id.mine_article);
        List<String> shown = AppHarness.texts(page);
        // title_i_created is the heading of one's own page; the page of another user shows
        // title_user_created instead, as the second test checks.
        assertTrue(shown.contains(string(R.string.title_i_created)));
        assertTrue(shown.contains("Makers"));
        assertTrue(shown.contains("My first post"));

        // The add row's icon opens the editor as its text does.
        tap(page.findViewById(R.id.iv_icon_add));
        assertTrue(AppHarness.next() instanceof DemandEditActivity);
        // The hint text opens the editor in add mode, and the visible ll_add_demand_head confirms
        // it.
        tap(page.findViewById(R.id.tv_hint_add_demand));
        Activity demand = AppHarness.next();
        assertEquals(View.VISIBLE, demand.findViewById(R.id.ll_add_demand_head).getVisibility());
        ((EditText) demand.findViewById(R.id.demand_edit)).setText("Looking for a designer");
        tap(demand.findViewById(R.id.demand_card_update));
        assertEquals(string(R.string.demand_add_success), AppHarness.toast());
        assertTrue(demand.isFinishing());
        // The page shows the new demand after the editor finishes, without being opened again.
        assertEquals("Looking for a designer", ((TextView) page.findViewById(R.id.tv_demand_content)).getText().toString());

        // The edit icon opens the editor filled with the current demand; header_save stores the
        // change.
        tap(page.findViewById(R.id.iv_icon_edit_demand));
        demand = AppHarness.next();
        EditText text = demand.findViewById(R.id.demand_edit);
        assertEquals("Looking for a designer", text.getText().toString());
        text.setText("Looking for a writer");
        tap(demand.findViewById(R.id.header_save));
        assertEquals("Looking for a writer", ((TextView) page.findViewById(R.id.tv_demand_content)).getText().toString());
        // The server also holds the new text under personal_request, so the edit was sent and not
        // only shown.
        assertEquals("Looking for a writer", AppHarness.api(a, "GET", "v1/account/email/base/info", null)
                .getAsJsonObject().get("personal_request").getAsString());

        // Boost and unboost a post from the page.
        RecyclerView posts = page.findViewById(R.id.rv_user_article);
        tap(AppHarness.rowShowing(posts, "My first post").findViewById(R.id.article_praise));
        // The article's "boosts" array, read by its author, has 1 entry after the first tap and 0
        // after the second.
        assertEquals(1, boosts(a, aid));
        tap(AppHarness.rowShowing(posts, "My first post").findViewById(R.id.article_praise));
        assertEquals(0, boosts(a, aid));
    }

    private static int boosts(String[] viewer, String articleId) throws IOException {
        return AppHarness.api(viewer, "GET", "v1/articles/" + articleId, null).getAsJsonObject().getAsJsonArray("boosts").size();
    }

    @Test
    public void anotherMembersPageFromTheirPostShowsTheirGroupsAndDemand() throws Exception {
        String[] a = AppHarness.newAccount();
        String[] b = AppHarness.newAccount();
        String shared = group(a, "Makers");
        // b joins a's group so that b's post appears in it; "Potters" is created by b alone, so it
        // appears only among b's own groups.
        AppHarness.api(b, "POST", "v1/groups/" + shared + "/users", "{}");
        group(b, "Potters");
        article(b, shared, "Post by b");
        demand(b, "Clay wanted");
        MainActivity main = AppHarness.signIn(a);
        tap(main.findViewById(R.id.navigation_group));
        tap(AppHarness.rowShowing(main.findViewById(R.id.circle_rv_content), "Makers"));
        GroupDetailActivity detail = AppHarness.next();
        AppHarness.idle(1000);

        // The avatar on b's post opens b's page, not the page of the viewer a.
        tap(AppHarness.rowShowing(detail.findViewById(R.id.rv_list_content), "Post by b").findViewById(R.id.avatar));
        Activity page = AppHarness.next();
        AppHarness.idle(1000);
        List<String> shown = AppHarness.texts(page);
        assertTrue(shown.contains(string(R.string.title_user_created)));
        assertTrue(shown.contains("Clay wanted"));
        assertTrue(shown.contains("Post by b"));
        // A page of another user does not show the own-demand heading, although that user's demand
        // text is shown.
        assertFalse(shown.contains(string(R.string.title_my_demand)));

        // Tapping the root of the "Potters" row opens that group's detail screen.
        tap(AppHarness.rowShowing(page.findViewById(R.id.rv_group_user_create), "Potters").findViewById(R.id.item_root));
        assertTrue(AppHarness.next() instanceof GroupDetailActivity);
    }

    @Test
    public void collectsModeListsOnlyCollectedPosts() throws Exception {
        String[] a = AppHarness.newAccount();
        String gid = group(a, "Makers");
        String kept = article(a, gid, "Keep this");
        article(a, gid, "Not this");
        // Only "Keep this" is collected, through the API, with both its article id and its group
        // id.
        AppHarness.api(a, "POST", "v1/collect", "{\"article_id\":\"" + kept + "\",\"group_id\":\"" + gid + "\"}");

        Activity page = fromMine(AppHarness.signIn(a), R.id.mine_collect);
        List<String> shown = AppHarness.texts(page);
        assertTrue(shown.contains(string(R.string.mine_favorite)));
        assertTrue(shown.contains("Keep this"));
        assertFalse(shown.contains("Not this"));
        // In collects mode the profile part of the page is hidden and only the collected posts are
        // listed.
        assertEquals(View.GONE, page.findViewById(R.id.ll_user_message_content).getVisibility());
    }
}
