/*
 * Tests group creation, which runs from the groups tab through a chooser screen into
 * CreateGroupActivity, and organisation creation, which is opened directly over the main screen.
 * Accounts, groups and organisations are set up through GroupSteps and AppHarness.api. The UI is
 * then driven by taps and checked against toasts, finished screens and server state read back over
 * the API. The quota test clears the Rx IO and main-thread scheduler handlers, so the server's
 * answer comes after the tap and the failure popup appears later.
 */
package com.cydevia.miks.ui.create;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.ui.edit.EmailInviteActivity;
import com.cydevia.miks.ui.group.GroupDetailActivity;
import com.cydevia.miks.ui.group.GroupSteps;
import com.cydevia.miks.ui.main.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Creating a group (quota, picture, visibility) and creating an organisation. */
public class CreateGroupTest extends AppTest {

    @Test
    public void createsAGroupWithItsPictureAndOpensIt() throws Exception {
        String[] me = AppHarness.newAccount();
        MainActivity main = GroupSteps.signIn(me);
        GroupSteps.groupsTab(main);
        // The add button opens a chooser screen; rl_create_personal on that screen leads on to
        // CreateGroupActivity.
        AppHarness.tap(main.findViewById(R.id.circle_iv_add));
        Activity choose = AppHarness.next();
        AppHarness.tap(choose.findViewById(R.id.rl_create_personal));
        Activity create = AppHarness.next();
        assertTrue(create instanceof CreateGroupActivity);
        ((EditText) create.findViewById(R.id.create_group_name)).setText("Walkers");
        ((EditText) create.findViewById(R.id.create_group_abstract)).setText("We walk");
        // Finishing without a picture is refused by toast, and the server still has no group for
        // this account.
        AppHarness.tap(create.findViewById(R.id.select_finish));
        assertEquals("Please choose a group picture", AppHarness.toast());
        assertTrue(GroupSteps.myGroups(me).isEmpty());

        // The picture is picked through GroupSteps.pickPicture, and its upload is confirmed by
        // toast before the form is submitted again.
        AppHarness.tap(create.findViewById(R.id.create_ll_photo));
        GroupSteps.pickPicture(create);
        assertEquals("Picture uploaded", AppHarness.toast());
        AppHarness.tap(create.findViewById(R.id.select_finish));
        // Gives the create request and the move to the detail screen time to run before the toast
        // is read.
        AppHarness.idle(300);
        assertEquals("Group created", AppHarness.toast());
        GroupDetailActivity detail = AppHarness.next();
        AppHarness.idle(500);
        // The head shows the name, a line reading "Private · 0 articles · 1 members" (the creator
        // is the one member) and the abstract.
        assertTrue(AppHarness.texts(detail.findViewById(R.id.article_head)).containsAll(
                Arrays.asList("Walkers", "Private · 0 articles · 1 members", "We walk")));
        // The create form and the chooser are both finished once the group exists.
        assertTrue(create.isFinishing());
        assertTrue(choose.isFinishing());
        // The new group also shows up in the main screen's group list.
        assertNotNull(GroupSteps.row(main.findViewById(R.id.circle_rv_content), "Walkers"));
        JsonObject onServer = GroupSteps.groupOnServer(me, detail.getIntent().getStringExtra("group_id"));
        assertEquals("Walkers", onServer.get("name").getAsString());
        // A non-null head_img on the server shows that the uploaded picture was attached to the
        // group.
        assertFalse(onServer.get("head_img").isJsonNull());
    }

    @Test
    public void organisationMemberWithThreeGroupsIsStopped() throws Exception {
        String[] boss = AppHarness.newAccount(), me = AppHarness.newAccount();
        // me belongs to boss's organisation Acme.
        GroupSteps.org(boss, "Acme", me);
        for (int i = 0; i < 3; i++) {
            // Gives me the three groups that the toast below names as the personal-group limit.
            GroupSteps.group(me, "Mine " + i, 2, 1);
        }
        MainActivity main = GroupSteps.signIn(me);
        GroupSteps.groupsTab(main);
        AppHarness.tap(main.findViewById(R.id.circle_iv_add));
        Activity choose = AppHarness.next();
        AppHarness.idle(300);
        // For this account the chooser shows the count hint as soon as it opens.
        assertEquals(View.VISIBLE, choose.findViewById(R.id.tv_personal_count_hint).getVisibility());
        AppHarness.tap(choose.findViewById(R.id.rl_create_personal));
        assertEquals("You can hold at most 3 personal groups", AppHarness.toast());
        AppHarness.tap(choose.findViewById(R.id.rl_create_subscribe));
        assertEquals("Organisation accounts cannot create subscription groups", AppHarness.toast());
        // Neither choice starts CreateGroupActivity.
        assertFalse(AppHarness.next() instanceof CreateGroupActivity);
    }

    @Test
    public void serverQuotaShowsTheFailurePopup() throws Exception {
        String[] me = AppHarness.newAccount();
        // Ten groups are created straight through the API; the client lets the form through, and
        // the test checks the server's refusal.
        for (int i = 0; i < 10; i++) {
            GroupSteps.group(me, "Mine " + i);
        }
        MainActivity main = GroupSteps.signIn(me);
        GroupSteps.groupsTab(main);
        AppHarness.tap(main.findViewById(R.id.circle_iv_add));
        AppHarness.tap(((Activity) AppHarness.next()).findViewById(R.id.rl_create_personal));
        Activity create = AppHarness.next();
        ((EditText) create.findViewById(R.id.create_group_name)).setText("One more");
        AppHarness.tap(create.findViewById(R.id.create_ll_photo));
        GroupSteps.pickPicture(create);
        // The answer comes later than the tap, as on a device (the screen toggles its loading
        // dialog on sending and on the answer).
        RxJavaPlugins.setIoSchedulerHandler(null);
        // With both handlers cleared, Rx uses its default schedulers, so neither the request nor
        // its answer runs inside the tap call.
        RxAndroidPlugins.setMainThreadSchedulerHandler(null);
        AppHarness.tap(create.findViewById(R.id.select_finish));
        // Polls until a popup exists, because the answer now arrives after tap returns.
        AppHarness.waitFor(() -> AppHarness.popup() != null);
        assertTrue(AppHarness.texts(AppHarness.popup().getContentView())
                .contains("You have created as many groups as your account allows."));
        // After the refusal the form stays open, and the server still holds exactly the ten
        // groups.
        assertFalse(create.isFinishing());
        assertEquals(10, GroupSteps.myGroups(me).size());
    }

    /** Nothing in the app starts CreateCompanyActivity: the test opens it over the main screen. */
    @Test
    public void createsAnOrganisationThenInvitesByEmail() throws Exception {
        String[] me = AppHarness.newAccount(), other = AppHarness.newAccount();
        MainActivity main = GroupSteps.signIn(me);
        // Built with Robolectric from an intent that targets the main screen, then taken through
        // setup().
        Activity create = Robolectric.buildActivity(CreateCompanyActivity.class,
                new Intent(main, CreateCompanyActivity.class)).setup().get();
        // Submitting with an empty name is refused by toast.
        AppHarness.tap(create.findViewById(R.id.login_card_login));
        assertEquals("Please enter an organisation name", AppHarness.toast());
        // The nanoTime suffix gives each run a different organisation name.
        String name = "Acme " + System.nanoTime();
        ((EditText) create.findViewById(R.id.login_edit_email)).setText(name);
        AppHarness.tap(create.findViewById(R.id.login_card_login));
        Activity invite = AppHarness.next();
        assertTrue(invite instanceof OrgInviteActivity);
        // The first organisation the API returns for me is taken as the new one, and the app must
        // have made it the current organisation.
        JsonElement orgs = AppHarness.api(me, "GET", "v1/organizations", null).getAsJsonObject().get("orgs");
        String org = orgs.getAsJsonArray().get(0).getAsJsonObject().get("org_id").getAsString();
        assertEquals(org, MiksApplication.getCurOrgId());

        AppHarness.tap(invite.findViewById(R.id.ll_invite_email));
        Activity email = AppHarness.next();
        assertTrue(email instanceof EmailInviteActivity);
        ((EditText) email.findViewById(R.id.invite_email_edit)).setText(other[0]);
        AppHarness.tap(email.findViewById(R.id.member_tv_right));
        AppHarness.idle(300);
        assertTrue(AppHarness.texts(email).contains(other[0]));
        // The invitee's type-19 notices hold the organisation invite, whose message_info carries
        // the org id.
        JsonObject notice = AppHarness.api(other, "GET", "v1/notifies?type_list=19", null).getAsJsonArray().get(0)
                .getAsJsonObject();
        assertEquals(org, notice.getAsJsonObject("message_info").get("org_id").getAsString());

        // Skipping moves on to the main screen and finishes the invite screen.
        AppHarness.tap(invite.findViewById(R.id.tv_skip));
        assertTrue(AppHarness.next() instanceof MainActivity);
        assertTrue(invite.isFinishing());
    }
}
