/*
 * Tests three member lists. The first is a group's members as seen by its creator, with search by
 * name and removal of selected members. The second is the member picker opened from the mention
 * button of an article's comment box. The third is an organisation's people, reached from the Mine
 * tab, with the invite screen behind them. Setup goes through GroupSteps and the server API. Rows
 * are found by display names from InviteTest.name, and results are checked both on screen and on
 * the server.
 */
package com.cydevia.miks.ui.edit;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.constants.ActionCode;
import com.cydevia.miks.ui.group.GroupDetailActivity;
import com.cydevia.miks.ui.group.GroupSteps;
import com.cydevia.miks.ui.main.MainActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Member lists: the group's members (search, remove), picking one, the organisation's members. */
public class MemberListTest extends AppTest {

    @Test
    public void creatorSearchesAndRemovesMembers() throws Exception {
        String[] me = AppHarness.newAccount(), one = AppHarness.newAccount(), two = AppHarness.newAccount();
        // The group ends up with three members: me as creator, plus one and two, who join it.
        String group = GroupSteps.group(me, "Readers");
        GroupSteps.join(one, group);
        GroupSteps.join(two, group);
        Activity settings = GroupSteps.settings(GroupSteps.openGroup(GroupSteps.signIn(me), "Readers"));
        AppHarness.tap(settings.findViewById(R.id.rl_group_member));
        Activity members = AppHarness.next();
        AppHarness.idle(300);
        RecyclerView rows = members.findViewById(R.id.members_rv_content);
        assertEquals(3, rows.getAdapter().getItemCount());
        // The creator's row comes first and is marked Creator.
        assertTrue(AppHarness.texts(rows.getChildAt(0)).contains("Creator"));

        EditText search = members.findViewById(R.id.search_edit);
        // Typing two's name narrows the list to one match; clearing the text brings all three rows
        // back.
        search.setText(InviteTest.name(two));
        AppHarness.idle(300);
        assertEquals(1, rows.getAdapter().getItemCount());
        search.setText("");
        AppHarness.idle(300);
        assertEquals(3, rows.getAdapter().getItemCount());

        // mine_setting_header_manage turns on selection; tapping one's row selects it, and
        // btn_delete_commit removes it.
        AppHarness.tap(members.findViewById(R.id.mine_setting_header_manage));
        AppHarness.tap(GroupSteps.row(rows, InviteTest.name(one)));
        AppHarness.tap(members.findViewById(R.id.btn_delete_commit));
        AppHarness.idle(300);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertNull(GroupSteps.row(rows, InviteTest.name(one)));
        // The server's member count, one's group list and the count on the settings screen all
        // reflect the removal.
        assertEquals(2, GroupSteps.groupOnServer(me, group).get("member_count").getAsInt());
        assertTrue(GroupSteps.myGroups(one).isEmpty());
        assertTrue(AppHarness.texts(settings).contains("2"));

        // A member picked before a keyboard search is the one removed; the full list comes back
        // without it.
        AppHarness.tap(members.findViewById(R.id.mine_setting_header_manage));
        // two is selected first, and only then is the list narrowed by a keyboard search for me's
        // name.
        AppHarness.tap(GroupSteps.row(rows, InviteTest.name(two)));
        search.setText(InviteTest.name(me));
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHarness.idle(300);
        // Only me's row is visible now, yet commit still removes two, the member picked before the
        // search.
        assertEquals(1, rows.getAdapter().getItemCount());
        AppHarness.tap(members.findViewById(R.id.btn_delete_commit));
        AppHarness.idle(300);
        assertTrue(GroupSteps.myGroups(two).isEmpty());
        search.setText("");
        AppHarness.idle(300);
        // Once the search is cleared a single row is left, since one and two have both been
        // removed.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void picksAMemberOfTheGroupForAMention() throws Exception {
        String[] me = AppHarness.newAccount(), one = AppHarness.newAccount(), two = AppHarness.newAccount();
        String group = GroupSteps.group(me, "Readers");
        GroupSteps.join(one, group);
        GroupSteps.join(two, group);
        // one posts the article that me will comment on.
        GroupSteps.article(one, group, "Hello all");
        GroupDetailActivity detail = GroupSteps.openGroup(GroupSteps.signIn(me), "Readers");
        // Tab 1 of the group detail holds the group's articles.
        RecyclerView articles = GroupSteps.tabList(detail, 1);
        AppHarness.tap(GroupSteps.row(articles, "Hello all"));
        Activity article = AppHarness.next();
        AppHarness.idle(500);
        // Opening the comment box and then its mention button starts the member picker.
        AppHarness.tap(article.findViewById(R.id.bottom_edit_comment));
        AppHarness.tap(article.findViewById(R.id.view_comment_mention));
        Activity pick = AppHarness.next();
        AppHarness.idle(300);
        assertTrue(AppHarness.texts(pick).contains("Choose a member"));
        RecyclerView rows = pick.findViewById(R.id.members_rv_content);
        // All three group members are offered.
        assertEquals(3, rows.getAdapter().getItemCount());

        ((EditText) pick.findViewById(R.id.search_edit)).setText(InviteTest.name(two));
        AppHarness.idle(300);
        assertEquals(1, rows.getAdapter().getItemCount());
        // Picking a row finishes the picker with RESULT_MENTION, and the result carries the chosen
        // member's uid and name as extras.
        AppHarness.tap(GroupSteps.row(rows, InviteTest.name(two)));
        assertTrue(pick.isFinishing());
        assertEquals(ActionCode.RESULT_MENTION, shadowOf(pick).getResultCode());
        assertEquals(AppHarness.uid(two), shadowOf(pick).getResultIntent().getStringExtra("out_uid"));
        assertEquals(InviteTest.name(two), shadowOf(pick).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void organisationCreatorListsItsPeopleAndInvitesMore() throws Exception {
        String[] me = AppHarness.newAccount(), member = AppHarness.newAccount(), newcomer = AppHarness.newAccount();
        // me creates Acme with member in it; newcomer stays outside the organisation.
        String org = GroupSteps.org(me, "Acme", member);
        // installWeChat must run before the invite screen's invite_by_weixin action is tapped
        // below.
        AppHarness.installWeChat();
        MainActivity main = GroupSteps.signIn(me);
        AppHarness.tap(main.findViewById(R.id.navigation_mine));
        AppHarness.idle(500);
        // The Mine tab shows mine_members for this account.
        assertTrue(main.findViewById(R.id.mine_members).isShown());
        AppHarness.tap(main.findViewById(R.id.mine_members));
        Activity people = AppHarness.next();
        AppHarness.idle(300);
        assertTrue(AppHarness.texts(people).contains("Acme"));
        RecyclerView rows = people.findViewById(R.id.members_rv_content);
        // Two rows: me and member.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(AppHarness.texts(GroupSteps.row(rows, InviteTest.name(member))).contains("Joined"));
        ((EditText) people.findViewById(R.id.search_edit)).setText(InviteTest.name(member));
        AppHarness.idle(300);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(AppHarness.texts(GroupSteps.row(rows, InviteTest.name(member))).contains("Joined"));

        // header_hidden opens the invite screen; for this organisation list, invite_by_members is
        // not shown on it.
        AppHarness.tap(people.findViewById(R.id.header_hidden));
        Activity invite = AppHarness.next();
        assertFalse(invite.findViewById(R.id.invite_by_members).isShown());
        AppHarness.tap(invite.findViewById(R.id.invite_by_weixin));
        AppHarness.idle(300);
        assertEquals("Invitation sent", AppHarness.toast());
        AppHarness.tap(invite.findViewById(R.id.invite_by_email));
        Activity email = AppHarness.next();
        ((EditText) email.findViewById(R.id.invite_email_edit)).setText(newcomer[0]);
        AppHarness.tap(email.findViewById(R.id.member_tv_right));
        AppHarness.idle(300);
        assertTrue(AppHarness.texts(email).containsAll(Arrays.asList("Sent invitations", newcomer[0])));
        // The newcomer's type-19 notice carries this organisation's id.
        assertEquals(org, AppHarness.api(newcomer, "GET", "v1/notifies?type_list=19", null).getAsJsonArray().get(0)
                .getAsJsonObject().getAsJsonObject("message_info").get("org_id").getAsString());
        // A member, invited a minute ago and joined since, is told apart from a resend.
        ((EditText) email.findViewById(R.id.invite_email_edit)).setText(member[0]);
        AppHarness.tap(email.findViewById(R.id.member_tv_right));
        AppHarness.idle(300);
        // An address that already belongs to a member gets its own toast, not the too-often
        // refusal that a repeat send gets.
        assertEquals("已是该组织成员", AppHarness.toast());
    }
}
