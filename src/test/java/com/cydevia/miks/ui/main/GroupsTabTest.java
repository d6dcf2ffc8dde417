/*
 * Drives the groups tab of a signed-in main screen against the test server, with accounts, groups,
 * articles and organisations set up over AppHarness API calls before sign-in. Each test taps
 * through Setup.tap, which waits for the main thread afterwards, and reads the activities it
 * started one at a time from AppHarness.next. The static names and drag helpers are shared. names
 * reads the group names off the list's bound rows. drag replays a long press and a slow move as
 * raw touch events, after which the order is checked both on screen and on the server.
 */
package com.cydevia.miks.ui.main;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.ui.create.ChooseGroupActivity;
import com.cydevia.miks.ui.create.OrgInviteActivity;
import com.cydevia.miks.ui.group.GroupDetailActivity;
import com.cydevia.miks.ui.group.GroupSteps;
import com.cydevia.miks.ui.search.SearchActivity;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The groups tab: my groups, the organisation label and switch, reordering, the view toggle, entries. */
public class GroupsTabTest extends AppTest {

    @Test
    public void myGroupsOpenAndTheCreateAndSearchEntries() throws Exception {
        String[] me = AppHarness.newAccount(), other = AppHarness.newAccount();
        String a = Setup.group(me, "Alpha");
        Setup.group(me, "Beta");
        Setup.join(other, a);
        Setup.article(other, a, "One");
        Setup.article(other, a, "Two");
        MainActivity main = Setup.signIn(me);
        Setup.tap(main.findViewById(R.id.navigation_group));
        View tab = Setup.tab(main, R.id.navigation_group);
        RecyclerView list = tab.findViewById(R.id.circle_rv_content);
        // The list shows the groups in reverse order of creation here, so Alpha, the group with
        // the unread posts, sits at position 1.
        assertEquals(MainTest.listOf("Beta", "Alpha"), names(list));
        // A dot marks the group with posts I have not read.
        assertEquals(View.GONE, MessagesTest.row(list, 0).findViewById(R.id.group_item_unread).getVisibility());
        assertEquals(View.VISIBLE, MessagesTest.row(list, 1).findViewById(R.id.group_item_unread).getVisibility());

        Setup.tap(MessagesTest.row(list, 1));
        // The tap on row 1 must start the group detail screen for Alpha, the tapped group, as its
        // group_id extra shows.
        Activity detail = AppHarness.next();
        assertTrue(detail instanceof GroupDetailActivity);
        assertEquals(a, detail.getIntent().getStringExtra("group_id"));
        Setup.tap(tab.findViewById(R.id.circle_iv_add));
        assertTrue(AppHarness.next() instanceof ChooseGroupActivity);
        Setup.tap(tab.findViewById(R.id.group_search));
        Activity search = AppHarness.next();
        assertTrue(search instanceof SearchActivity);
        // false is only the default returned when the extra is absent, so the search screen must
        // be started with overall set to true.
        assertTrue(search.getIntent().getBooleanExtra("overall", false));
    }

    @Test
    public void draggingAGroupSendsItsNewNeighbours() throws Exception {
        String[] me = AppHarness.newAccount();
        Setup.group(me, "Alpha");
        String beta = Setup.group(me, "Beta");
        Setup.group(me, "Gamma");
        MainActivity main = Setup.signIn(me);
        Setup.tap(main.findViewById(R.id.navigation_group));
        View tab = Setup.tab(main, R.id.navigation_group);
        RecyclerView list = tab.findViewById(R.id.circle_rv_content);
        // The list starts as cards on a grid layout manager, and each tap on circle_iv_grid
        // switches between grid and rows.
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        Setup.tap(tab.findViewById(R.id.circle_iv_grid));     // cards -> rows
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        Setup.tap(tab.findViewById(R.id.circle_iv_grid));     // rows -> cards -> rows: still one drag helper
        Setup.tap(tab.findViewById(R.id.circle_iv_grid));
        assertEquals(MainTest.listOf("Gamma", "Beta", "Alpha"), names(list));

        // Gamma moves from position 0 onto position 2 and the others shift up, giving Beta, Alpha,
        // Gamma.
        drag(list, 0, 2);
        assertEquals(MainTest.listOf("Beta", "Alpha", "Gamma"), names(list));
        List<String> onServer = new ArrayList<>();
        // The server's own list of my groups must come back in the new order, so the drop is sent
        // as well as shown.
        for (JsonElement g : AppHarness.api(me, "GET", "v1/groups?group_list_type=0", null).getAsJsonArray()) {
            onServer.add(g.getAsJsonObject().get("name").getAsString());
        }
        assertEquals(MainTest.listOf("Beta", "Alpha", "Gamma"), onServer);
        // A move the server refuses (the group was dissolved elsewhere) is reported.
        AppHarness.api(me, "DELETE", "v1/groups/" + beta, null);
        // Beta, now at position 0, was deleted on the server, so this move is refused and the
        // server's error text shows as a toast.
        drag(list, 0, 1);
        assertEquals("群组不存在", AppHarness.toast());

        // Pull to refresh works again after the drag: a new group shows.
        Setup.group(me, "Delta");
        // The assert needs autoRefresh to report that a refresh began. The 3 s of idle lets the
        // reload finish before the names are read.
        assertTrue(((SmartRefreshLayout) tab.findViewById(R.id.group_refreshLayout)).autoRefresh());
        AppHarness.idle(3000);
        assertTrue(names(list).contains("Delta"));
    }

    @Test
    public void organisationLabelShowsTheCurrentOneAndSwitches() throws Exception {
        String[] me = AppHarness.newAccount();
        // Two organisations are made by fresh accounts, with me passed in each time. Globex, the
        // later one, is expected as the current organisation.
        String acme = GroupSteps.org(AppHarness.newAccount(), "Acme", me);
        String globex = GroupSteps.org(AppHarness.newAccount(), "Globex", me);
        MainActivity main = Setup.signIn(me);
        Setup.tap(main.findViewById(R.id.navigation_mine));     // refreshes the user's info
        Setup.tap(main.findViewById(R.id.navigation_group));
        View tab = Setup.tab(main, R.id.navigation_group);
        TextView label = tab.findViewById(R.id.tv_company_name);
        assertEquals("Globex", label.getText().toString());
        assertEquals(globex, MiksApplication.getCurOrgId());

        Setup.tap(label);
        // AppHarness.popup gives the popup just shown, whose list holds the organisations to
        // switch to.
        PopupWindow popup = AppHarness.popup();
        assertTrue(popup.isShowing());
        RecyclerView orgs = popup.getContentView().findViewById(R.id.rv_company_list);
        // Picking row 0 switches to Acme. The one tap must change the label and the
        // application-wide current org id, and close the popup.
        Setup.tap(MessagesTest.row(orgs, 0));
        assertEquals("Acme", label.getText().toString());
        assertEquals(acme, MiksApplication.getCurOrgId());
        assertFalse(popup.isShowing());
    }

    @Test
    public void anOrganisationsCreatorIsGuidedToInviteThenToCreateAGroup() throws Exception {
        String[] me = AppHarness.newAccount();
        AppHarness.api(me, "POST", "v1/organizations", "{\"name\":\"Founders\"}");
        MainActivity main = Setup.signIn(me);
        Setup.tap(main.findViewById(R.id.navigation_group));
        // Two seconds of idle let the tab finish loading before the started activity is read.
        AppHarness.idle(2000);
        assertTrue(AppHarness.next() instanceof OrgInviteActivity);

        // Leaving and re-entering the tab is the second visit. This time a bubble popup pointing
        // at group creation is expected instead of the invite screen.
        Setup.tap(main.findViewById(R.id.navigation_mine));
        Setup.tap(main.findViewById(R.id.navigation_group));
        AppHarness.idle(2000);
        PopupWindow bubble = AppHarness.popup();
        assertTrue(bubble.isShowing());
        assertEquals("Tap here to create your first group",
                ((TextView) bubble.getContentView().findViewById(R.id.bb1)).getText().toString());
    }

    /**
     * Waits 100 ms, then reads the name text of every adapter position. Each position needs a
     * bound view holder, or findViewHolderForAdapterPosition returns null and the loop throws, so
     * this suits lists that fit on screen.
     */
    static List<String> names(RecyclerView list) {
        AppHarness.idle(100);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.group_item_name))
                    .getText().toString());
        }
        return out;
    }

    /** A long press on a row, then a slow move down onto another row, then the finger lifts. */
    static void drag(RecyclerView list, int from, int to) {
        // Both rows must be laid out, and from and to are adapter positions, not indexes of the
        // visible children.
        View source = list.findViewHolderForAdapterPosition(from).itemView;
        View target = list.findViewHolderForAdapterPosition(to).itemView;
        // The gesture starts at the source row's centre in the list's coordinates, since getLeft
        // and getTop are relative to the parent.
        float x = source.getLeft() + source.getWidth() / 2f, y = source.getTop() + source.getHeight() / 2f;
        // The gesture ends three quarters of the way down the target row, past its middle. For
        // example, a 100 px row at top 200 gives toY 275.
        float toY = target.getTop() + target.getHeight() * 0.75f;
        // Every event reuses this down time, which ties them into one gesture.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding still for 800 ms lets the long press register before any move starts.
        AppHarness.idle(800);
        for (int step = 1; step <= 10; step++) {
            // Ten even steps make a slow move rather than a jump. At step 5 the finger is halfway
            // between y and toY.
            float at = y + (toY - y) * step / 10;
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, at, 0));
            AppHarness.idle(50);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, toY, 0));
        // A second of idle lets the drop settle and its request finish before the caller checks
        // the order or a toast.
        AppHarness.idle(1000);
    }
}
