/*
 * Drives the group settings screen end to end, from a freshly signed-in account, and checks both
 * what the screens show and what the server then holds. Each test builds fresh accounts and groups
 * through GroupSteps and the API, signs in, opens the group's detail and then its settings, taps
 * through the screens, and reads results back with GroupSteps.groupOnServer or
 * GroupSteps.myGroups. AppHarness.next() gives the activity the last tap started, and
 * AppHarness.popup() gives the popup it opened, so every check has to follow the tap it belongs
 * to. The menu helper opens the settings header menu and returns its entries, which is how the
 * role-based menus are compared.
 */
package com.cydevia.miks.ui.edit.group;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.constants.ActionCode;
import com.cydevia.miks.ui.edit.InviteActivity;
import com.cydevia.miks.ui.edit.MemberListActivity;
import com.cydevia.miks.ui.edit.union.UnionEditActivity;
import com.cydevia.miks.ui.group.GroupDetailActivity;
import com.cydevia.miks.ui.group.GroupSteps;
import com.cydevia.miks.ui.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Group settings and its rules (menus by role, transfer, quit, dissolve, archive); editing the group. */
public class GroupSettingsTest extends AppTest {

    @Test
    public void memberSwitchesNoticesSharesTheInviteAndOpensMembersAndInvite() throws Exception {
        // The owner creates the group and the second account joins it, so the signed-in user is a
        // plain member.
        String[] owner = AppHarness.newAccount(), me = AppHarness.newAccount();
        String group = GroupSteps.group(owner, "Readers");
        GroupSteps.join(me, group);
        // The share button needs an app to hand the invite to, and the test expects the "Shared"
        // toast after tapping it.
        AppHarness.installWeChat();
        Activity settings = GroupSteps.settings(GroupSteps.openGroup(GroupSteps.signIn(me), "Readers"));
        // The member count of "2" is the owner plus the member who joined.
        assertTrue(AppHarness.texts(settings).containsAll(Arrays.asList("Readers", "About Readers", "Members", "2", "Open")));

        // The same switch is tapped twice, and each tap flips is_notify on the server, from 1 to 0
        // and back to 1.
        View notices = settings.findViewById(R.id.switch_btn);
        AppHarness.tap(notices);
        assertEquals(0, GroupSteps.groupOnServer(me, group).get("is_notify").getAsInt());
        AppHarness.tap(notices);
        assertEquals(1, GroupSteps.groupOnServer(me, group).get("is_notify").getAsInt());

        AppHarness.tap(settings.findViewById(R.id.group_iv_share));
        // The wait lets the share finish before the toast is read.
        AppHarness.idle(300);
        assertEquals("Shared", AppHarness.toast());
        AppHarness.tap(settings.findViewById(R.id.rl_group_member));
        Activity members = AppHarness.next();
        assertTrue(members instanceof MemberListActivity);
        // The member list is told through the "type" extra which kind of list it shows.
        assertEquals(ActionCode.TYPE_MEMBER_LIST, members.getIntent().getIntExtra("type", 0));
        AppHarness.tap(settings.findViewById(R.id.rl_group_invite));
        Activity invite = AppHarness.next();
        assertTrue(invite instanceof InviteActivity);
        assertEquals(group, invite.getIntent().getStringExtra("group_id"));
    }

    @Test
    public void creatorEditsNameDescriptionVisibilityAndPicture() throws Exception {
        String[] me = AppHarness.newAccount();
        String group = GroupSteps.group(me, "Readers");
        // The detail screen is kept so that its header can be checked after the edits come back.
        GroupDetailActivity detail = GroupSteps.openGroup(GroupSteps.signIn(me), "Readers");
        Activity settings = GroupSteps.settings(detail);
        // On the group settings screen this id opens the group edit screen, which is the screen
        // every later step works from.
        AppHarness.tap(settings.findViewById(R.id.mine_setting_avatar));
        Activity edit = AppHarness.next();

        AppHarness.tap(edit.findViewById(R.id.group_setting_name));
        Activity name = AppHarness.next();
        ((EditText) name.findViewById(R.id.edit_name)).setText("Bookworms");
        AppHarness.tap(name.findViewById(R.id.header_change));
        // The sub-screen's result is delivered back to the edit screen by hand, and without it the
        // edit screen never sees the new name.
        GroupSteps.returnResult(edit, name);
        assertEquals("Saved", AppHarness.toast());
        AppHarness.tap(edit.findViewById(R.id.group_setting_abs));
        Activity desc = AppHarness.next();
        ((EditText) desc.findViewById(R.id.edit_desc)).setText("All about books");
        AppHarness.tap(desc.findViewById(R.id.header_change));
        GroupSteps.returnResult(edit, desc);
        // Each attribute has its own sub-screen, so name, description and visibility each go
        // through tap, next, edit, returnResult.
        AppHarness.tap(edit.findViewById(R.id.group_setting_public));
        Activity visibility = AppHarness.next();
        AppHarness.tap(visibility.findViewById(R.id.rl_private));
        GroupSteps.returnResult(edit, visibility);
        AppHarness.tap(edit.findViewById(R.id.group_setting_avatar));
        // pickPicture supplies the picked image, which gives the group a non-null head_img on the
        // server.
        GroupSteps.pickPicture(edit);

        JsonObject onServer = GroupSteps.groupOnServer(me, group);
        assertEquals("Bookworms", onServer.get("name").getAsString());
        assertEquals("All about books", onServer.get("group_desc").getAsString());
        // Choosing the private row stores public_type 2, which the screens then show as "Private".
        assertEquals(2, onServer.get("public_type").getAsInt());
        assertFalse(onServer.get("head_img").isJsonNull());
        assertTrue(AppHarness.texts(edit).containsAll(Arrays.asList("Bookworms", "All about books", "Private")));
        // The settings screen underneath shows the new values without being reopened.
        assertTrue(AppHarness.texts(settings).containsAll(Arrays.asList("Bookworms", "All about books", "Private")));
        // The "1 members" is the creator alone, since nobody else joined.
        assertTrue(AppHarness.texts(detail.findViewById(R.id.article_head)).containsAll(
                Arrays.asList("Bookworms", "Private · 0 articles · 1 members", "All about books")));
    }

    @Test
    public void creatorTransfersTheGroupAndThenHasTheMemberMenu() throws Exception {
        String[] me = AppHarness.newAccount(), other = AppHarness.newAccount();
        String group = GroupSteps.group(me, "Readers");
        GroupSteps.join(other, group);
        // The other account's display name is looked up so that its row can be found in the
        // transfer list.
        String otherName = AppHarness.api(other, "GET", "v1/account/email/base/info", null).getAsJsonObject()
                .get("name").getAsString();
        Activity settings = GroupSteps.settings(GroupSteps.openGroup(GroupSteps.signIn(me), "Readers"));
        // While the signed-in user is still the creator, this button is visible; the end of the
        // test shows it hidden once the group is transferred.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btn_next_group).getVisibility());
        // A creator with another member sees three entries, including Transfer.
        assertEquals(Arrays.asList("Transfer group", "Dissolve this group?", "Cancel"), menu(settings));

        AppHarness.tap(AppHarness.popup().getContentView().findViewById(R.id.group_set_transfer));
        Activity transfer = AppHarness.next();
        // The wait lets the transfer screen load its member list before rows are read.
        AppHarness.idle(300);
        RecyclerView members = transfer.findViewById(R.id.members_rv_content);
        // The first row is the creator, and tapping it gives a refusal popup instead of a
        // confirmation.
        assertTrue(AppHarness.texts(members.getChildAt(0)).contains("Creator"));
        AppHarness.tap(members.getChildAt(0));
        assertTrue(AppHarness.texts(AppHarness.popup().getContentView()).contains("You cannot transfer the group to yourself"));
        AppHarness.tap(GroupSteps.row(members, otherName));
        PopupWindow confirm = AppHarness.popup();
        assertTrue(AppHarness.texts(confirm.getContentView()).contains("Transfer the group to " + otherName + "?"));
        // Only the confirmation button carries out the transfer, after which the transfer screen
        // finishes itself.
        AppHarness.tap(confirm.getContentView().findViewById(R.id.pop_check_sure));
        AppHarness.idle(300);
        assertEquals("Group transferred", AppHarness.toast());
        assertTrue(transfer.isFinishing());

        JsonObject onServer = GroupSteps.groupOnServer(me, group);
        // From the former creator's view, is_creator is now 0, and the creator's out_uid is the
        // other account's uid.
        assertEquals(0, onServer.get("is_creator").getAsInt());
        assertEquals(AppHarness.uid(other), onServer.getAsJsonObject("creator").get("out_uid").getAsString());
        // The settings screen updates in place: the button is hidden and the menu becomes the
        // member menu.
        assertEquals(View.GONE, settings.findViewById(R.id.btn_next_group).getVisibility());
        assertEquals(Arrays.asList("Quit this group?", "Cancel"), menu(settings));
    }

    @Test
    public void memberQuitsAndTheGroupLeavesTheGroupsTab() throws Exception {
        String[] owner = AppHarness.newAccount(), me = AppHarness.newAccount();
        String group = GroupSteps.group(owner, "Readers");
        GroupSteps.join(me, group);
        // A second group is joined so that after quitting the tab still holds one row, which tells
        // "the row was removed" apart from "the list was emptied".
        GroupSteps.join(me, GroupSteps.group(owner, "Cooks"));
        MainActivity main = GroupSteps.signIn(me);
        GroupDetailActivity detail = GroupSteps.openGroup(main, "Readers");
        Activity settings = GroupSteps.settings(detail);
        // A plain member gets neither the button nor the archive row.
        assertEquals(View.GONE, settings.findViewById(R.id.btn_next_group).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.rl_group_archive).getVisibility());
        assertEquals(Arrays.asList("Quit this group?", "Cancel"), menu(settings));

        // The quit entry uses the same id as the dissolve entry, and the confirmation popup opens
        // only after a short wait.
        AppHarness.tap(AppHarness.popup().getContentView().findViewById(R.id.group_set_quit));
        AppHarness.idle(300);
        PopupWindow confirm = AppHarness.popup();
        assertTrue(AppHarness.texts(confirm.getContentView()).contains("Quit group"));
        AppHarness.tap(confirm.getContentView().findViewById(R.id.pop_check_sure));
        AppHarness.idle(300);
        // Quitting finishes both the settings screen and the group detail beneath it.
        assertTrue(settings.isFinishing());
        assertTrue(detail.isFinishing());
        assertEquals(Arrays.asList("Cooks"), GroupSteps.myGroups(me));
        RecyclerView tab = main.findViewById(R.id.circle_rv_content);
        assertNull(GroupSteps.row(tab, "Readers"));
        // The adapter count confirms that exactly "Cooks" is left in the tab.
        assertEquals(1, tab.getAdapter().getItemCount());
    }

    @Test
    public void personalCreatorDissolvesTheGroup() throws Exception {
        String[] me = AppHarness.newAccount();
        String group = GroupSteps.group(me, "Readers");
        MainActivity main = GroupSteps.signIn(me);
        Activity settings = GroupSteps.settings(GroupSteps.openGroup(main, "Readers"));
        // With no other member, the creator's menu has no Transfer entry and offers Dissolve in
        // place of Quit.
        assertEquals(Arrays.asList("Dissolve this group?", "Cancel"), menu(settings));
        AppHarness.tap(AppHarness.popup().getContentView().findViewById(R.id.group_set_quit));
        AppHarness.idle(300);
        PopupWindow confirm = AppHarness.popup();
        // The confirmation names the group being dissolved.
        assertTrue(AppHarness.texts(confirm.getContentView()).contains("Dismiss Readers?"));
        AppHarness.tap(confirm.getContentView().findViewById(R.id.pop_check_sure));
        AppHarness.idle(300);
        assertTrue(settings.isFinishing());
        assertTrue(GroupSteps.myGroups(me).isEmpty());
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.circle_rv_content)).getAdapter().getItemCount());
        // Once the group is dissolved, the lookup has to fail with an IOException whose message
        // contains "605"; if it returns at all, the AssertionError fails the test.
        try {
            GroupSteps.groupOnServer(me, group);
            throw new AssertionError("the group is still there");
        } catch (IOException gone) {
            assertTrue(gone.getMessage().contains("605"));
        }
    }

    @Test
    public void organisationCreatorMustTransferBeforeQuittingAndArchives() throws Exception {
        String[] me = AppHarness.newAccount(), other = AppHarness.newAccount();
        // The other account is passed along when the organisation is set up.
        GroupSteps.org(me, "Acme", other);
        // Unlike the groups above, this group gets the organisation rules: quitting is refused and
        // an archive row is shown.
        String group = GroupSteps.group(me, "News", 3, 2);
        GroupSteps.join(other, group);
        MainActivity main = GroupSteps.signIn(me);
        GroupDetailActivity detail = GroupSteps.openGroup(main, "News");
        Activity settings = GroupSteps.settings(detail);
        // The union row opens the union managers screen.
        AppHarness.tap(settings.findViewById(R.id.rl_group_union));
        assertTrue(AppHarness.next() instanceof UnionEditActivity);

        // The returned entries aren't needed here; the call only opens the menu.
        menu(settings);
        AppHarness.tap(AppHarness.popup().getContentView().findViewById(R.id.group_set_quit));
        AppHarness.idle(300);
        // The creator is told to transfer first, and confirming that popup only dismisses it, so
        // the group stays in the creator's list.
        assertTrue(AppHarness.texts(AppHarness.popup().getContentView()).contains("Transfer the group before quitting"));
        AppHarness.tap(AppHarness.popup().getContentView().findViewById(R.id.pop_check_sure));
        assertEquals(Arrays.asList("News"), GroupSteps.myGroups(me));

        // The archive row, hidden from plain members, is visible to this creator.
        AppHarness.tap(settings.findViewById(R.id.rl_group_archive));
        PopupWindow confirm = AppHarness.popup();
        assertTrue(AppHarness.texts(confirm.getContentView()).contains("Archive group"));
        AppHarness.tap(confirm.getContentView().findViewById(R.id.pop_check_sure));
        AppHarness.idle(300);
        // Archiving sets archive_status to 1 on the server and closes both screens.
        assertEquals(1, GroupSteps.groupOnServer(me, group).get("archive_status").getAsInt());
        assertTrue(settings.isFinishing());
        assertTrue(detail.isFinishing());
        // An archived group no longer shows in the groups tab.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.circle_rv_content)).getAdapter().getItemCount());
    }

    /** Opens the settings menu and returns the entries it shows. */
    private static List<String> menu(Activity settings) {
        // The hidden header button opens the popup menu whose texts are returned.
        AppHarness.tap(settings.findViewById(R.id.header_hidden));
        return AppHarness.texts(AppHarness.popup().getContentView());
    }
}
