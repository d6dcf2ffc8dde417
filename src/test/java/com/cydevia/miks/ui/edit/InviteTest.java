/*
 * Tests group invitations from the invite screen reached through group settings. The email test
 * covers address checking, a first send that gives the friend one type-6 notice for the group, and
 * a repeat send that is refused as too frequent. The organisation test lists the organisation's
 * people with their join state, invites one and is refused for one who has already joined. name
 * reads an account's display name from the API so that list rows can be found by it.
 */
package com.cydevia.miks.ui.edit;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.ui.group.GroupSteps;
import com.google.gson.JsonArray;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Inviting into a group: by email and from the organisation's people. */
public class InviteTest extends AppTest {

    @Test
    public void invitesByEmailOnceAMinute() throws Exception {
        // friend[0] serves as the friend's email address.
        String[] me = AppHarness.newAccount(), friend = AppHarness.newAccount();
        String group = GroupSteps.group(me, "Readers");
        Activity settings = GroupSteps.settings(GroupSteps.openGroup(GroupSteps.signIn(me), "Readers"));
        AppHarness.tap(settings.findViewById(R.id.rl_group_invite));
        Activity invite = AppHarness.next();
        AppHarness.tap(invite.findViewById(R.id.invite_by_email));
        Activity email = AppHarness.next();
        assertTrue(email instanceof EmailInviteActivity);
        EditText address = email.findViewById(R.id.invite_email_edit);
        address.setText("not an address");
        // An invalid address shows an error text and hides the send button.
        assertTrue(AppHarness.texts(email).contains("Not a valid email address"));
        assertEquals(View.GONE, email.findViewById(R.id.member_tv_right).getVisibility());

        address.setText(friend[0]);
        AppHarness.tap(email.findViewById(R.id.member_tv_right));
        AppHarness.idle(300);
        // After sending, the address is listed under sent invitations, and the friend holds
        // exactly one type-6 notice, which carries this group's id.
        assertTrue(AppHarness.texts(email).containsAll(Arrays.asList("Sent invitations", friend[0])));
        JsonArray notices = AppHarness.api(friend, "GET", "v1/notifies?type_list=6", null).getAsJsonArray();
        assertEquals(1, notices.size());
        assertEquals(group, notices.get(0).getAsJsonObject().getAsJsonObject("message_info").get("group_id").getAsString());

        // Sending to the same address again right away is refused by toast, and the friend still
        // has only one notice.
        address.setText(friend[0]);
        AppHarness.tap(email.findViewById(R.id.member_tv_right));
        AppHarness.idle(300);
        assertEquals("Invitations sent too often, try again later", AppHarness.toast());
        assertEquals(1, AppHarness.api(friend, "GET", "v1/notifies?type_list=6", null).getAsJsonArray().size());
    }

    @Test
    public void invitesColleaguesFromTheOrganisationsPeople() throws Exception {
        String[] me = AppHarness.newAccount(), member = AppHarness.newAccount(), colleague = AppHarness.newAccount();
        // me owns Acme with member and colleague in it; only member joins the group.
        GroupSteps.org(me, "Acme", member, colleague);
        String group = GroupSteps.group(me, "Readers", 3, 1);
        GroupSteps.join(member, group);
        Activity settings = GroupSteps.settings(GroupSteps.openGroup(GroupSteps.signIn(me), "Readers"));
        AppHarness.tap(settings.findViewById(R.id.rl_group_invite));
        Activity invite = AppHarness.next();
        AppHarness.tap(invite.findViewById(R.id.invite_by_members));
        Activity people = AppHarness.next();
        AppHarness.idle(300);
        assertTrue(AppHarness.texts(people).contains("Invite members"));
        RecyclerView rows = people.findViewById(R.id.members_rv_content);
        // Three rows, one for each person in the organisation.
        assertEquals(3, rows.getAdapter().getItemCount());
        View memberRow = GroupSteps.row(rows, name(member));
        View colleagueRow = GroupSteps.row(rows, name(colleague));
        // member, already in the group, shows Joined; colleague shows Invite.
        assertTrue(AppHarness.texts(memberRow).contains("Joined"));
        assertTrue(AppHarness.texts(colleagueRow).contains("Invite"));

        AppHarness.tap(colleagueRow.findViewById(R.id.member_tv_right));
        AppHarness.idle(300);
        assertEquals("Invitation sent", AppHarness.toast());
        // The row is looked up again after the tap and must now read Invited, and colleague has
        // one type-6 notice.
        assertTrue(AppHarness.texts(GroupSteps.row(rows, name(colleague))).contains("Invited"));
        assertEquals(1, AppHarness.api(colleague, "GET", "v1/notifies?type_list=6", null).getAsJsonArray().size());
        // Tapping the button on member's row is refused by toast, and no notice is sent to member.
        AppHarness.tap(memberRow.findViewById(R.id.member_tv_right));
        assertEquals("This user has joined", AppHarness.toast());
        assertFalse(AppHarness.api(member, "GET", "v1/notifies?type_list=6", null).getAsJsonArray().size() > 0);
    }

    /**
     * Reads the account's display name, which the member lists show, from the email base-info
     * endpoint.
     */
    static String name(String[] account) throws Exception {
        return AppHarness.api(account, "GET", "v1/account/email/base/info", null).getAsJsonObject()
                .get("name").getAsString();
    }
}
