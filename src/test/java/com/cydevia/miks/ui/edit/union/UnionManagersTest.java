/*
 * Tests the union managers screen of a group, reached from the owner's group settings: managers
 * are listed, added from the member list or its search, removed, and capped at five. group creates
 * a group named "Team" through the API and has each listed account join it, openUnion walks the
 * screens to the union editor, and role reads a member's is_manage back from the server. tap waits
 * after each tap so that requests and list refreshes finish before the next check. The count label
 * reads "(n/5)", and the owner's own row is listed but not counted.
 */
package com.cydevia.miks.ui.edit.union;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.ui.main.MainActivity;
import com.google.gson.JsonElement;

import org.junit.Test;

import java.io.IOException;

import static com.cydevia.miks.AppHarness.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A group's union managers: listed, added from the members or a search, removed; five at most. */
public class UnionManagersTest extends AppTest {

    private static String name(String[] account) {
        // The display name is the part of account[0] before '@'; if there is no '@', indexOf gives
        // -1 and substring throws.
        return account[0].substring(0, account[0].indexOf('@'));
    }

    private static void tap(View view) {
        AppHarness.tap(view);
        // The 500 ms wait lets the request and the list refresh that follow a tap complete.
        AppHarness.idle(500);
    }

    /** A group owned by owner that the others joined; returns its id. */
    private static String group(String[] owner, String[]... members) throws IOException {
        String gid = AppHarness.api(owner, "POST", "v1/groups", "{\"name\":\"Team\"}")
                .getAsJsonObject().get("group_id").getAsString();
        // Each member joins through the API with an empty body.
        for (String[] member : members) {
            AppHarness.api(member, "POST", "v1/groups/" + gid + "/users", "{}");
        }
        return gid;
    }

    /** Main screen → groups tab → the group → its settings → union managers. */
    private static UnionEditActivity openUnion(MainActivity main) {
        tap(main.findViewById(R.id.navigation_group));
        tap(AppHarness.rowShowing(main.findViewById(R.id.circle_rv_content), "Team"));
        Activity detail = AppHarness.next();
        // The longer wait lets the group detail load before its more button is used.
        AppHarness.idle(1000);
        tap(detail.findViewById(R.id.group_iv_more));
        tap(((Activity) AppHarness.next()).findViewById(R.id.rl_group_union));
        return AppHarness.next();
    }

    private static String count(UnionEditActivity union) {
        return ((TextView) union.findViewById(R.id.tv_union_count)).getText().toString();
    }

    /** The is_manage each member of the group has on the server (2 owner, 1 manager, 0 member). */
    private static int role(String[] owner, String gid, String[] member) throws IOException {
        // A page size of 50 covers these groups, which have at most seven users.
        for (JsonElement u : AppHarness.api(owner, "GET", "v1/groups/" + gid + "/users?page=0&page_size=50", null).getAsJsonArray()) {
            if (u.getAsJsonObject().get("name").getAsString().equals(name(member))) {
                return u.getAsJsonObject().get("is_manage").getAsInt();
            }
        }
        // -1 means the member wasn't found in the list.
        return -1;
    }

    @Test
    public void managersAreAddedFromMembersAndFromASearchThenRemoved() throws Exception {
        String[] a = AppHarness.newAccount();
        String[] b = AppHarness.newAccount();
        String[] c = AppHarness.newAccount();
        String gid = group(a, b, c);
        UnionEditActivity union = openUnion(AppHarness.signIn(a));
        RecyclerView managers = union.findViewById(R.id.rv_union_leader);
        // The owner's row is shown, but the count still reads 0 of 5.
        assertEquals(string(R.string.group_union_leader) + "  (0/5)", count(union));
        assertNotNull(AppHarness.rowShowing(managers, name(a)));

        tap(union.findViewById(R.id.rl_union_invite));
        Activity invite = AppHarness.next();
        RecyclerView members = invite.findViewById(R.id.members_rv_content);
        // Tapping the manage icon only marks the member, and the header action then submits every
        // mark in one step.
        tap(AppHarness.rowShowing(members, name(b)).findViewById(R.id.iv_manage));
        tap(invite.findViewById(R.id.mine_setting_header_manage));
        assertEquals(string(R.string.invite_member_success), AppHarness.toast());
        assertNotNull(AppHarness.rowShowing(managers, name(b)));
        assertEquals(string(R.string.group_union_leader) + "  (1/5)", count(union));
        // The member list marks the new manager, who can no longer be picked.
        View picked = AppHarness.rowShowing(members, name(b));
        assertEquals(string(R.string.group_union_leader), ((TextView) picked.findViewById(R.id.union_user_type)).getText().toString());
        assertEquals(View.GONE, picked.findViewById(R.id.iv_manage).getVisibility());

        ((EditText) invite.findViewById(R.id.search_edit)).setText(name(c));
        AppHarness.idle(500);
        tap(AppHarness.rowShowing(members, name(c)).findViewById(R.id.iv_manage));
        // The pick stays with the member, not with the row's place, when the search is cleared.
        ((EditText) invite.findViewById(R.id.search_edit)).setText("");
        AppHarness.idle(500);
        ImageView pick = AppHarness.rowShowing(members, name(c)).findViewById(R.id.iv_manage);
        // The selected drawable on the row after the search is cleared shows that the mark
        // followed the member rather than the row position.
        assertEquals(R.drawable.union_select, shadowOf(pick.getDrawable()).getCreatedFromResId());
        tap(invite.findViewById(R.id.mine_setting_header_manage));
        // The submitted pick is stored as is_manage 1 on the server.
        assertEquals(1, role(a, gid, c));
        assertEquals(string(R.string.group_union_leader) + "  (2/5)", count(union));

        // Removing a manager takes three taps: the row's icon, "remove" in its popup, then the
        // confirmation.
        tap(AppHarness.rowShowing(managers, name(b)).findViewById(R.id.iv_manage));
        tap(AppHarness.popup().getContentView().findViewById(R.id.union_remove));
        tap(AppHarness.popup().getContentView().findViewById(R.id.pop_check_sure));
        assertEquals(string(R.string.remove_union_success), AppHarness.toast());
        assertNull(AppHarness.rowShowing(managers, name(b)));
        assertEquals(string(R.string.group_union_leader) + "  (1/5)", count(union));
        // The removed manager goes back to is_manage 0.
        assertEquals(0, role(a, gid, b));
    }

    @Test
    public void aGroupHasAtMostFiveUnionManagers() throws Exception {
        String[] a = AppHarness.newAccount();
        String[][] m = new String[6][];
        for (int i = 0; i < m.length; i++) {
            m[i] = AppHarness.newAccount();
        }
        String gid = group(a, m);
        // Four members are promoted through the API, which leaves exactly one slot.
        for (int i = 0; i < 4; i++) {
            AppHarness.api(a, "PUT", "v1/groups/" + gid + "/users/" + AppHarness.uid(m[i]), "{\"is_manage\":1}");
        }
        UnionEditActivity union = openUnion(AppHarness.signIn(a));
        assertEquals(string(R.string.group_union_leader) + "  (4/5)", count(union));

        tap(union.findViewById(R.id.rl_union_invite));
        Activity invite = AppHarness.next();
        RecyclerView members = invite.findViewById(R.id.members_rv_content);
        // The first pick fills the fifth slot, and the second one goes over the cap, so it is
        // refused with a toast.
        tap(AppHarness.rowShowing(members, name(m[4])).findViewById(R.id.iv_manage));
        tap(AppHarness.rowShowing(members, name(m[5])).findViewById(R.id.iv_manage));
        assertEquals(string(R.string.union_invite_overstep_hint), AppHarness.toast());
        tap(invite.findViewById(R.id.mine_setting_header_manage));

        // Only the pick within the cap is submitted, so m[5] stays a plain member.
        assertEquals(1, role(a, gid, m[4]));
        assertEquals(0, role(a, gid, m[5]));
        assertEquals(string(R.string.group_union_leader) + "  (5/5)", count(union));
        // At 5 of 5 the invite row is hidden.
        assertEquals(View.GONE, union.findViewById(R.id.rl_union_invite).getVisibility());
    }
}
