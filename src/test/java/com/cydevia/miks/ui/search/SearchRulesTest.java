/*
 * Checks the rules the search screen keeps for a fresh account: the history's order and its
 * persistence across visits, the refusal of a blank query, and search limited to one group,
 * including the error shown once that group is deleted. Searches and fixtures come from
 * SearchTest's static helpers. Local helpers read the history panel, go back from results to
 * input, and cancel and reopen search from the groups tab, so that persistence is tested on a new
 * SearchActivity. The h2000dp qualifier makes the screen tall, and history reads only the rows the
 * RecyclerView has laid out.
 */
package com.cydevia.miks.ui.search;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.ui.group.GroupDetailActivity;
import com.cydevia.miks.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.cydevia.miks.ui.search.SearchTest.find;
import static com.cydevia.miks.ui.search.SearchTest.search;
import static com.cydevia.miks.ui.search.SearchTest.tab;
import static com.cydevia.miks.ui.search.SearchTest.tap;
import static com.cydevia.miks.ui.search.SearchTest.word;
import static com.cydevia.miks.ui.search.SearchTest.world;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules search rests on: history, empty queries, in-group search, errors. */
@Config(qualifiers = "h2000dp")
public class SearchRulesTest extends AppTest {

    /** The words the history list shows, in order. */
    static List<String> history(SearchActivity search) {
        // Reads only the laid-out children of rv_record, not the adapter's data, so a word outside
        // the laid-out rows would be missed.
        RecyclerView list = search.findViewById(R.id.rv_record);
        List<String> words = new ArrayList<>();
        // An empty list is returned when either the record list or the input panel is hidden, so
        // words in a hidden list never count.
        if (list.getVisibility() != View.VISIBLE || search.findViewById(R.id.fm_search_input).getVisibility() != View.VISIBLE) {
            return words;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows that contain a tv_record view add a word.
            View word = list.getChildAt(i).findViewById(R.id.tv_record);
            if (word != null) words.add(((android.widget.TextView) word).getText().toString());
        }
        return words;
    }

    /** Back from results to the input panel: touch the search box, then its clear icon. */
    static void backToInput(SearchActivity search) {
        View edit = search.findViewById(R.id.search_edit);
        long now = SystemClock.uptimeMillis();
        // A touch-down and touch-up at (1, 1) are sent straight to the search box, so its touch
        // handling runs before the clear icon is tapped.
        edit.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        edit.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // Clearing the text brings back the input panel and history that history() reads.
        AppHarness.tap(search.findViewById(R.id.search_clear));
        AppHarness.idle(300);
    }

    /** Cancel, then search again from the main screen's groups tab. */
    static SearchActivity reopen(MainActivity main, SearchActivity search) {
        // tv_cancle finishes this SearchActivity, so the one returned below is a new instance.
        AppHarness.tap(search.findViewById(R.id.tv_cancle));
        assertTrue(search.isFinishing());
        main.findViewById(R.id.navigation_group).performClick();
        AppHarness.idle(500);
        // The groups tab's search icon starts a fresh SearchActivity, so history must outlive the
        // finished one.
        AppHarness.tap(main.findViewById(R.id.group_search));
        return AppHarness.next();
    }

    @Test
    public void historyKeepsOneEntryPerWordAndIsDeletedAndCleared() throws Exception {
        String a = word(), b = word();
        MainActivity main = AppHarness.signIn(AppHarness.newAccount());
        SearchActivity search = SearchTest.openSearch(main);
        search(search, a);
        search(search, b);
        // The third search repeats a, yet the list below still holds two words, a then b.
        search(search, a);
        backToInput(search);
        assertEquals(Arrays.asList(a, b), history(search));

        // Kept across visits; a tap on a word searches it again.
        search = reopen(main, search);
        assertEquals(Arrays.asList(a, b), history(search));
        // Tapping a history word searches it again, and with no matching article the first tab
        // shows the no-result text for that word.
        tap(search.findViewById(R.id.rv_record), R.id.tv_record, b);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_content).getVisibility());
        assertNotNull(find(tab(search, 0), 0, "No articles found for \"" + b + "\""));

        backToInput(search);
        View row = find(search.findViewById(R.id.rv_record), R.id.tv_record, a);
        // The delete icon sits in the same row as the word, so it is found through the word view's
        // parent.
        AppHarness.tap(((View) row.getParent()).findViewById(R.id.iv_delete));
        AppHarness.idle(300);
        assertEquals(Arrays.asList(b), history(search));
        search = reopen(main, search);
        assertEquals(Arrays.asList(b), history(search));

        // The clear-history row is tapped by its text. The panel then shows no words, and none
        // return after reopening.
        tap(search.findViewById(R.id.rv_record), 0, "Clear search history");
        assertEquals(Collections.emptyList(), history(search));
        search = reopen(main, search);
        assertEquals(Collections.emptyList(), history(search));
        // With the history empty, the search-type panel tv_search_type is shown.
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_search_type).getVisibility());
    }

    @Test
    public void anEmptyQuerySearchesNothing() throws Exception {
        MainActivity main = AppHarness.signIn(AppHarness.newAccount());
        SearchActivity search = SearchTest.openSearch(main);
        // A query of spaces only counts as empty: a toast, no result panel, no fragments, and
        // nothing written to history.
        search(search, "   ");
        assertEquals("Please enter a search word", AppHarness.toast());
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_content).getVisibility());
        assertEquals(0, search.getSupportFragmentManager().getFragments().size());
        assertEquals(Collections.emptyList(), history(reopen(main, search)));
    }

    @Test
    public void inGroupSearchKeepsToTheGroupAndShowsErrors() throws Exception {
        String kw = word();
        // The first world's group is reached below under the name kw + " club". A second,
        // unrelated world gets a post containing kw, which a global search finds and an in-group
        // search must not.
        SearchTest.World w = world(kw, 1);
        SearchTest.World other = world(word(), 0);
        SearchTest.post(other, "\"content\":\"" + kw + " elsewhere\"");
        SearchActivity search = SearchTest.openSearch();
        search(search, kw);
        View mix = tab(search, 0);
        assertNotNull(find(mix, 0, kw + " elsewhere"));
        // Tapping the group name in the mixed results opens that group, whose search icon starts a
        // search limited to it.
        tap(mix, R.id.tv_group_name, kw + " club");
        GroupDetailActivity group = AppHarness.next();
        AppHarness.tap(group.findViewById(R.id.group_iv_search));
        SearchActivity inGroup = AppHarness.next();
        // The scoped screen shows its own hint text, proving it was opened for one group.
        assertNotNull(find(inGroup.getWindow().getDecorView(), 0, "Search articles and files in this group"));

        search(inGroup, kw);
        View articles = tab(inGroup, 0);
        assertNotNull(find(articles, 0, kw + " post 0"));
        assertNull(find(articles, 0, kw + " elsewhere"));

        // The group is dissolved meanwhile: the next search shows the server's error, not "no result".
        AppHarness.api(w.account, "DELETE", "v1/groups/" + w.groupId, null);
        // A different word is searched, so any no-result text for it could be told apart from the
        // earlier results.
        search(inGroup, kw + "x");
        // The toast is accepted in either of the two languages it can appear in, and is also
        // passed as the failure message.
        assertTrue(AppHarness.toast(), Arrays.asList("The group does not exist", "群组不存在").contains(AppHarness.toast()));
        // No no-result text appears for the new word, and the earlier result for kw stays in the
        // tab.
        assertNull(find(articles, 0, "No articles found for \"" + kw + "x\""));
        assertNotNull(find(articles, 0, kw + " post 0"));
    }
}
