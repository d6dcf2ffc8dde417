/*
 * Tests the two group-list entries. The discover tab's organisation entry must list only the
 * member's organisation groups and filter them by search text. The empty first-tab feed's
 * guide-more link must open GroupListActivity with groups the person can join. Both tests seed
 * data through GroupSteps on the server before signing in.
 */
package com.cydevia.miks.ui.group;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.ui.main.MainActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Group lists: the organisation's groups with search, and the groups to join from the empty feed. */
public class GroupListTest extends AppTest {

    @Test
    public void organisationGroupsAreListedAndSearched() throws Exception {
        // boss owns the organisation and me is made a member through the invite-and-accept steps
        // of GroupSteps.org.
        String[] boss = AppHarness.newAccount(), me = AppHarness.newAccount();
        GroupSteps.org(boss, "Acme", me);
        // The shared tag makes names unique per run, so searches and row lookups cannot hit other
        // tests' groups.
        String tag = String.valueOf(System.nanoTime());
        // Public type 3 marks these two as organisation groups. The third group belongs to an
        // unrelated account and is open, so it must not appear.
        String cooks = GroupSteps.group(boss, "Cooks" + tag, 3, 1);
        GroupSteps.group(boss, "Readers" + tag, 3, 1);
        GroupSteps.group(AppHarness.newAccount(), "Outsiders" + tag);
        MainActivity main = GroupSteps.signIn(me);
        AppHarness.tap(main.findViewById(R.id.navigation_descory));
        AppHarness.idle(500);
        AppHarness.tap(main.findViewById(R.id.discover_ll_company));
        Activity list = AppHarness.next();
        AppHarness.idle(300);
        RecyclerView rows = list.findViewById(R.id.group_rv_content);
        List<String> shown = AppHarness.texts(list);
        assertTrue(shown.contains("Organisation groups"));
        // Exactly the two organisation groups are listed, not the outsider's.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertFalse(shown.contains("Outsiders" + tag));

        EditText search = list.findViewById(R.id.search_edit);
        search.setText("Cooks" + tag);
        // Filtering happens after the text changes, so each assertion waits 300 ms first.
        AppHarness.idle(300);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertNotNull(GroupSteps.row(rows, "Cooks" + tag));
        search.setText("nothing" + tag);
        AppHarness.idle(300);
        assertEquals(0, rows.getAdapter().getItemCount());
        // An empty result shows a message that starts with "No results" and echoes the query.
        assertTrue(AppHarness.texts(list).stream().anyMatch(t -> t.startsWith("No results") && t.contains("nothing" + tag)));
        // Clearing the search restores the full list of two.
        AppHarness.tap(list.findViewById(R.id.search_clear));
        AppHarness.idle(300);
        assertEquals(2, rows.getAdapter().getItemCount());

        AppHarness.tap(GroupSteps.row(rows, "Cooks" + tag));
        Activity detail = AppHarness.next();
        // A row opens the detail with the group's id as the group_id extra.
        assertEquals(cooks, detail.getIntent().getStringExtra("group_id"));
    }

    @Test
    public void emptyFeedListsGroupsToJoin() throws Exception {
        String[] owner = AppHarness.newAccount(), me = AppHarness.newAccount();
        String name = "Walkers " + System.nanoTime();
        GroupSteps.group(owner, name);
        MainActivity main = GroupSteps.signIn(me);
        // The guide-more link is shown because me has joined nothing, so the first tab's feed is
        // empty.
        AppHarness.tap(main.findViewById(R.id.rl_discuss_guide_more));
        Activity list = AppHarness.next();
        AppHarness.idle(300);
        assertTrue(list instanceof GroupListActivity);
        RecyclerView rows = list.findViewById(R.id.group_rv_content);
        assertNotNull(GroupSteps.row(rows, name));
        // No listed row shows the text "Joined".
        assertNull(GroupSteps.row(rows, "Joined"));
    }
}
