/*
 * Robolectric tests drive the search screen reached from the main screen, with every record
 * created over HTTP by a second account just before the test runs. Each test makes a unique
 * keyword and builds a World around it, then types that keyword and checks the typing tips, the
 * result tabs and what tapping a result opens. The helpers share no state. find walks the view
 * tree for a visible TextView, tap climbs from that view to the nearest clickable ancestor, and
 * tab switches the ViewPager and returns the chosen tab's fragment view. Each action is followed
 * by an idle so that loading can finish before the next assertion.
 */
package com.cydevia.miks.ui.search;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.ui.article.ArticleActivity;
import com.cydevia.miks.ui.group.GroupDetailActivity;
import com.cydevia.miks.ui.main.MainActivity;
import com.cydevia.miks.ui.user.UserMessageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Search from the main screen: tips, results in the tabs, opening, boosting and managing a result. */
@Config(qualifiers = "h2000dp")
public class SearchTest extends AppTest {

    /** Another user on the stand-in, named kw+"fan", with an open group kw+" club". */
    static final class World {
        /**
         * The account array from AppHarness.newAccount is passed to each api call made for this
         * world; uid and groupId are what the tests compare with the ids that opened screens
         * receive.
         */
        String[] account;
        String uid, groupId;
    }

    /** A new user named kw+"fan" with an open group kw+" club" holding n articles "kw post i" (set-up over HTTP). */
    static World world(String kw, int n) throws IOException {
        World w = new World();
        w.account = AppHarness.newAccount();
        // Renaming the user puts kw into the person's name, so one search for kw matches the
        // person as well as the group and the posts.
        AppHarness.api(w.account, "POST", "v1/account/email/base/update", "{\"new_name\":\"" + kw + "fan\"}");
        w.uid = AppHarness.uid(w.account);
        // The group must exist before any article, because post needs its group_id; the id is read
        // from the creation response.
        w.groupId = AppHarness.api(w.account, "POST", "v1/groups", "{\"name\":\"" + kw + " club\"}")
                .getAsJsonObject().get("group_id").getAsString();
        // Contents are numbered from 0 to n-1, so n = 3 gives kw+" post 0", kw+" post 1" and kw+"
        // post 2".
        for (int i = 0; i < n; i++) {
            post(w, "\"content\":\"" + kw + " post " + i + "\"");
        }
        return w;
    }

    static void post(World w, String fields) throws IOException {
        // fields is spliced in unchanged as further JSON members, so callers pass already-quoted
        // pairs such as "\"content\":\"x\""; every article posted here carries the same fixed type
        // value.
        AppHarness.api(w.account, "POST", "v1/articles", "{\"group_id\":\"" + w.groupId + "\",\"type\":2," + fields + "}");
    }

    static String word() {
        // nanoTime written in base 36 with a leading "w" gives one word per test, so a search
        // finds only the data that this test created.
        return "w" + Long.toString(System.nanoTime(), 36);
    }

    static SearchActivity openSearch(MainActivity main) {
        // AppHarness.next returns the activity that the tap on the search icon started.
        AppHarness.tap(main.findViewById(R.id.iv_search));
        return AppHarness.next();
    }

    static SearchActivity openSearch() throws IOException {
        // A fresh account signs in, so each search starts from its own main screen.
        return openSearch(AppHarness.signIn(AppHarness.newAccount()));
    }

    /** Types text and presses the keyboard's search key. */
    static void search(SearchActivity search, String text) {
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText(text);
        // The short idle between setting the text and pressing search lets work triggered by the
        // text change run first; the longer idle after the search lets the results load.
        AppHarness.idle(300);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHarness.idle(1000);
    }

    /** The shown TextView under root with this text (and this id, unless 0), or null. */
    static TextView find(View root, int id, String text) {
        // A subtree that is not VISIBLE is skipped as a whole, so text in a hidden view, or in any
        // view under a hidden parent, never matches.
        if (root.getVisibility() != View.VISIBLE) return null;
        // An id of 0 matches any id; the text must equal the shown text exactly, not just contain
        // it.
        if (root instanceof TextView && (id == 0 || root.getId() == id) && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        // The search is depth-first in child order, so when several views show the same text, the
        // first one in layout order is returned.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A person's tap on what shows text: the nearest view that takes taps. */
    static void tap(View root, int id, String text) {
        // The text serves as the failure message, so a failing test names the label it could not
        // find.
        View v = find(root, id, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        AppHarness.tap(v);
        // Callers rely on this short idle for the tap's effect (a new activity, a changed label)
        // before they assert.
        AppHarness.idle(300);
    }

    /** Shows result tab index and returns its view. */
    static View tab(SearchActivity search, int index) {
        ((ViewPager) search.findViewById(R.id.view_pager)).setCurrentItem(index);
        AppHarness.idle(1000);
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so the
        // tab's fragment is found by that tag; it exists only once the pager has created it, which
        // is why the idle comes first.
        return search.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + index).getView();
    }

    static RecyclerView.Adapter<?> rows(View tab) {
        // The adapter's item count is the number of results loaded so far, not the number of rows
        // laid out, so the effect of a load-more is visible here.
        return ((RecyclerView) tab.findViewById(R.id.square_rv_content)).getAdapter();
    }

    static void loadMore(View tab) {
        ((SmartRefreshLayout) tab.findViewById(R.id.dynamic_refreshLayout)).autoLoadMore();
        // The 3000 ms wait gives the next page time to arrive before the adapter is counted.
        AppHarness.idle(3000);
    }

    /** The window shown last (a popup over the screen). */
    static View topWindow(Activity activity) {
        // Robolectric's window manager shadow keeps the added views in order, so the last one is
        // the most recently opened window, such as the sheet over the article.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE))).getViews();
        return windows.get(windows.size() - 1);
    }

    @Test
    public void tipsWhileTypingOpenTheGroupOrThePerson() throws Exception {
        String kw = word();
        World w = world(kw, 1);
        SearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.search_edit)).setText(kw);
        // Only the text is set and the search key is never pressed, so just the typing tips load.
        AppHarness.idle(300);
        View tips = search.findViewById(R.id.rv_tips);

        // The group tip opens GroupDetailActivity and passes the group's id as the "group_id"
        // extra.
        tap(tips, 0, kw + " club");
        Activity group = AppHarness.next();
        assertTrue(group instanceof GroupDetailActivity);
        assertEquals(w.groupId, group.getIntent().getStringExtra("group_id"));
        tap(tips, 0, kw + "fan");
        assertEquals(w.uid, ((UserMessageActivity) AppHarness.next()).userId);

        // The last tip runs the full search, and its results appear in tab 0, where the group row
        // shows the club's name.
        tap(tips, 0, "Search all for \"" + kw + "\"");
        assertNotNull(find(tab(search, 0), R.id.tv_group_name, kw + " club"));
    }

    @Test
    public void mixTabFindsArticleGroupAndPersonAndOpensEach() throws Exception {
        String kw = word();
        World w = world(kw, 3);
        SearchActivity search = openSearch();
        // World with 3 articles, so the mix tab has more than it shows.
        search(search, kw);
        View mix = tab(search, 0);

        // The row is found through its summary view, and the test asserts that the opened screen
        // lists that same content.
        tap(mix, R.id.article_summary, kw + " post 2");
        Activity article = AppHarness.next();
        assertTrue(article instanceof ArticleActivity);
        assertTrue(AppHarness.texts(article).contains(kw + " post 2"));
        tap(mix, R.id.tv_group_name, kw + " club");
        assertEquals(w.groupId, AppHarness.next().getIntent().getStringExtra("group_id"));
        tap(mix, R.id.member_user_name, kw + "fan");
        assertEquals(w.uid, ((UserMessageActivity) AppHarness.next()).userId);

        // Three articles: two are shown, and "view more" opens the Articles tab.
        assertNull(find(mix, 0, kw + " post 0"));
        // The button switches the pager itself; the pager's current item confirms it without going
        // through tab.
        tap(mix, 0, "View more articles");
        assertEquals(1, ((ViewPager) search.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void eachTabListsItsKindAndLoadsMore() throws Exception {
        String kw = word();
        // 25 articles fill the first page of 20 rows and leave more to load.
        World w = world(kw, 25);
        // The file's name holds kw while the post that carries it reads only "a file", so the file
        // is found by its name.
        String file = AppHarness.uploadFile(w.account, kw + " notes.pdf", kw.getBytes());
        post(w, "\"content\":\"a file\",\"files\":[\"" + file + "\"]");
        SearchActivity search = openSearch();
        search(search, kw);

        View articles = tab(search, 1);
        // The first page holds 20 rows; loadMore brings in the rest.
        assertEquals(20, rows(articles).getItemCount());
        loadMore(articles);
        // 25 posts about the word and one more by the author whose name holds it
        assertEquals(26, rows(articles).getItemCount());

        View files = tab(search, 2);
        // Tabs 2, 3 and 4 list files, groups and people; tapping a file opens the article that
        // carries it, recognised by its content "a file".
        tap(files, 0, kw + " notes.pdf");
        Activity article = AppHarness.next();
        assertTrue(article instanceof ArticleActivity);
        assertTrue(AppHarness.texts(article).contains("a file"));
        View groups = tab(search, 3);
        tap(groups, 0, kw + " club");
        assertEquals(w.groupId, AppHarness.next().getIntent().getStringExtra("group_id"));
        View people = tab(search, 4);
        tap(people, 0, kw + "fan");
        assertEquals(w.uid, ((UserMessageActivity) AppHarness.next()).userId);
    }

    @Test
    public void boostAndCollectFromAResult() throws Exception {
        String kw = word();
        world(kw, 1);
        SearchActivity search = openSearch();
        search(search, kw);
        View mix = tab(search, 0);

        // Tapping the label changes it from "Boost" to "Boosted" on the same row.
        tap(mix, R.id.article_tv_praise, "Boost");
        assertNotNull(find(mix, R.id.article_tv_praise, "Boosted"));
        // Searching again reloads the results, so "Boosted" still showing afterwards means the
        // boost was stored on the server, not only redrawn.
        search(search, kw);
        assertNotNull(find(mix, R.id.article_tv_praise, "Boosted"));
        // A second tap withdraws the boost, and the label goes back to "Boost".
        tap(mix, R.id.article_tv_praise, "Boosted");
        assertNotNull(find(mix, R.id.article_tv_praise, "Boost"));

        // Manage: the article's sheet collects it, and the sheet then offers to remove it again.
        AppHarness.tap(mix.findViewById(R.id.group_article_manager));
        // The sheet is its own window, so its buttons are found under topWindow rather than under
        // the tab's view.
        tap(topWindow(search), R.id.article_tv_collect, "Collect");
        assertEquals("Added to your collection", AppHarness.toast());
        AppHarness.tap(mix.findViewById(R.id.group_article_manager));
        // The sheet is opened again so that its collect label is read afresh after the collect.
        assertNotNull(find(topWindow(search), R.id.article_tv_collect, "Remove from collection"));
    }
}
