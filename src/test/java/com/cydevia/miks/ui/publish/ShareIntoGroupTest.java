/*
 * Tests the two ways shared content reaches a group chooser and then the composer. In one, a link
 * copied while the app was in the background is offered when the main screen resumes. In the
 * other, an article's link is shared from its row menu into a different group. Both then publish
 * through PublishSteps and check the link stored in the chosen group's newest article. As in
 * PublishTest, the @Before and @After hooks move RxJava timers onto the main looper and back, so
 * AppHarness.idle drives the composer's close delay.
 */
package com.cydevia.miks.ui.publish;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.push.ActivityTracker;
import com.cydevia.miks.ui.group.GroupDetailActivity;
import com.cydevia.miks.ui.group.ShareChooseActivity;
import com.cydevia.miks.ui.main.MainActivity;
import com.cydevia.miks.util.ClipboardUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static com.cydevia.miks.ui.publish.PublishSteps.group;
import static com.cydevia.miks.ui.publish.PublishSteps.newest;
import static com.cydevia.miks.ui.publish.PublishSteps.openGroup;
import static com.cydevia.miks.ui.publish.PublishSteps.publish;
import static com.cydevia.miks.ui.publish.PublishSteps.tap;
import static com.cydevia.miks.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Picking the group for shared content (a copied link, a shared article's link), then publishing. */
public class ShareIntoGroupTest extends AppTest {

    /**
     * Puts RxJava timers on the main looper before each test, so the composer's one-second close
     * runs inside AppHarness.idle.
     */
    @Before
    public void timers() {
        PublishSteps.timersOnMainLooper();
    }

    /**
     * Removes the handler after each test, failed or not.
     */
    @After
    public void timersBack() {
        PublishSteps.realTimers();
    }

    @Test
    public void copiedLinkIsOfferedOnReturnAndPublishedIntoTheChosenGroup() throws Exception {
        String[] a = AppHarness.newAccount();
        String gid = group(a, "Writers");
        group(a, "Readers");
        String page = AppHarness.server().baseUrl() + "share/" + PublishSteps.article(a, gid, "Old text", "Reading list");
        MainActivity main = AppHarness.signIn(a);

        // The person leaves the app (its last screen stops), copies a link elsewhere and comes back.
        ReflectionHelpers.setStaticField(ActivityTracker.class, "activityCount", 1);
        Instrumentation device = InstrumentationRegistry.getInstrumentation();
        // The lifecycle is driven by hand in Android's order: pause and stop, the clipboard
        // change, then restart, start and resume, after which the offer popup is expected.
        device.callActivityOnPause(main);
        device.callActivityOnStop(main);
        ClipboardUtils.copyToClipboard(main, page);
        device.callActivityOnRestart(main);
        device.callActivityOnStart(main);
        device.callActivityOnResume(main);
        AppHarness.idle(500);
        View offer = AppHarness.popup().getContentView();
        assertEquals(page, ((TextView) offer.findViewById(R.id.pop_link_text)).getText().toString());

        // The card leads to the group chooser. Picking a row finishes the chooser and starts the
        // composer with the copied link attached.
        tap(offer.findViewById(R.id.view_card));
        Activity choose = AppHarness.next();
        assertTrue(choose instanceof GroupChooseActivity);
        tap(AppHarness.rowShowing(choose.findViewById(R.id.rv_group_publish), "Writers"));
        assertTrue(choose.isFinishing());
        PublishActivity publish = AppHarness.next();
        TextView title = publish.findViewById(R.id.publish_link_title);
        // The title comes from fetching the page, so the test waits for it before typing and
        // publishing.
        waitFor(() -> title.getText().toString().equals("Reading list"));
        ((EditText) publish.findViewById(R.id.publish_edit)).setText("Worth a read");
        publish(publish);

        // The article lands in Writers, the group chosen on the chooser screen.
        assertEquals(page, newest(a, gid).getAsJsonObject("link").get("url").getAsString());
        // The link is used: it leaves the clipboard.
        assertEquals("", ClipboardUtils.getClipboardText(main));
    }

    @Test
    public void sharedLinkGoesIntoAGroupPickedFromAllMine() throws Exception {
        String[] a = AppHarness.newAccount();
        AppHarness.api(a, "POST", "v1/organizations", "{\"name\":\"Acme\"}");
        String gid = group(a, "Writers");
        String other = group(a, "Readers");
        String page = AppHarness.server().baseUrl() + "share/" + PublishSteps.article(a, gid, "Old text", "Reading list");
        // A second article carrying the share-page URL in its link field gives the Writers feed a
        // row, "Linked", whose share menu is used next.
        AppHarness.api(a, "POST", "v1/articles", "{\"group_id\":\"" + gid + "\",\"content\":\"Linked\",\"link\":\"" + page + "\"}");
        GroupDetailActivity detail = openGroup(AppHarness.signIn(a), "Writers");

        tap(AppHarness.rowShowing(detail.findViewById(R.id.rv_list_content), "Linked").findViewById(R.id.group_article_manager));
        tap(AppHarness.popup().getContentView().findViewById(R.id.article_share));
        // The share popup lists groups, and the row labelled widget_share_more opens the full
        // chooser of the person's groups.
        RecyclerView groups = AppHarness.popup().getContentView().findViewById(R.id.rv_group_list);
        tap(AppHarness.rowShowing(groups, RuntimeEnvironment.getApplication().getString(R.string.widget_share_more))
                .findViewById(R.id.item_root));
        ShareChooseActivity choose = AppHarness.next();
        tap(AppHarness.rowShowing(choose.findViewById(R.id.group_rv_content), "Readers"));
        assertTrue(choose.isFinishing());
        PublishActivity publish = AppHarness.next();
        // The composer is bound to Readers, the group picked, not to Writers where the share
        // began.
        assertEquals("Readers", ((TextView) publish.findViewById(R.id.publish_group_name)).getText().toString());
        ((EditText) publish.findViewById(R.id.publish_edit)).setText("From Writers");
        publish(publish);

        // The link is stored on the newest article of Readers, read back by that group's id.
        assertEquals(page, newest(a, other).getAsJsonObject("link").get("url").getAsString());
    }
}
