/*
 * Drives the post composer end to end under Robolectric. Each test creates accounts, groups and
 * articles through AppHarness.api, signs in, and walks from the groups tab into a group's detail
 * and its publish button through the PublishSteps helpers. It then acts on the composer and checks
 * both the screen and the article the server stored, read back with newest or a GET by id. Steps
 * must follow the screens' order: compose before type, type before any tap on the attachment bar
 * it returns, and a tap that opens a picker before the picker is answered. The @Before and @After
 * hooks put RxJava computation timers on the main looper for each test and remove the handler
 * afterwards.
 */
package com.cydevia.miks.ui.publish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.ui.group.GroupDetailActivity;
import com.cydevia.miks.ui.main.MainActivity;
import com.cydevia.miks.util.ClipboardUtils;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static com.cydevia.miks.AppHarness.string;
import static com.cydevia.miks.ui.publish.PublishSteps.compose;
import static com.cydevia.miks.ui.publish.PublishSteps.group;
import static com.cydevia.miks.ui.publish.PublishSteps.name;
import static com.cydevia.miks.ui.publish.PublishSteps.newest;
import static com.cydevia.miks.ui.publish.PublishSteps.openGroup;
import static com.cydevia.miks.ui.publish.PublishSteps.pick;
import static com.cydevia.miks.ui.publish.PublishSteps.publish;
import static com.cydevia.miks.ui.publish.PublishSteps.returnTo;
import static com.cydevia.miks.ui.publish.PublishSteps.tap;
import static com.cydevia.miks.ui.publish.PublishSteps.type;
import static com.cydevia.miks.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Writing a post from a group's detail (mentions, link, images, file, drafts) and editing it. */
public class PublishTest extends AppTest {

    /**
     * Runs before each test so the composer's one-second close timer runs on the main looper,
     * where AppHarness.idle can advance it.
     */
    @Before
    public void timers() {
        PublishSteps.timersOnMainLooper();
    }

    /**
     * Clears the scheduler handler after every test, even a failed one, so main-looper timers
     * don't carry over into other test classes.
     */
    @After
    public void timersBack() {
        PublishSteps.realTimers();
    }

    /** The composer with text, then the member picked for a mention, then two pictures picked. */
    private static PublishActivity composeWithMentionAndPictures(GroupDetailActivity detail, String text, String[] member) throws Exception {
        // Order matters here: the bar with the mention and image buttons only exists once type has
        // brought up the keyboard and returned it.
        PublishActivity publish = compose(detail);
        View bar = type(publish, text);
        tap(bar.findViewById(R.id.ll_at));
        // The mention button starts the member list, and AppHarness.next hands back that started
        // activity so one of its rows can be tapped.
        Activity members = AppHarness.next();
        tap(AppHarness.rowShowing(members.findViewById(R.id.members_rv_content), name(member)));
        // Robolectric does not deliver the member list's result by itself, so returnTo passes its
        // result code and intent to the composer, which then writes the "@name" into the text.
        returnTo(publish, members);
        tap(bar.findViewById(R.id.ll_image));
        // pick answers the picker with two generated PNGs and idles 1.5 s, long enough for uploads
        // that start a second after the pick.
        pick(publish, "one.png", "two.png");
        return publish;
    }

    @Test
    public void publishesTextWithAMentionAndImagesIntoTheGroupFeed() throws Exception {
        String[] a = AppHarness.newAccount();
        String[] b = AppHarness.newAccount();
        String gid = group(a, "Writers");
        // Account b joins a's group with an empty-body POST, so b is listed in the member list
        // that a mentions from.
        AppHarness.api(b, "POST", "v1/groups/" + gid + "/users", "{}");
        GroupDetailActivity detail = openGroup(AppHarness.signIn(a), "Writers");
        // The text ends with a space and the mention is appended after it, giving the content
        // "Hello @name " with its trailing space, as asserted below.
        PublishActivity publish = composeWithMentionAndPictures(detail, "Hello ", b);
        RecyclerView tiles = publish.findViewById(R.id.publish_rv_images);
        // Three tiles for two pictures: with nine pictures the count is nine (see
        // atMostNineImages), so the third tile here is the add tile.
        assertEquals(3, tiles.getAdapter().getItemCount());
        // The second tile's cover must already be GONE once pick's 1.5 s idle has ended.
        assertEquals(View.GONE, tiles.getChildAt(1).findViewById(R.id.view_cover).getVisibility());

        // publish taps finish, closes the award screen if a first post of the day opens it, and
        // idles 1.5 s so the composer's one-second close timer fires and isFinishing becomes true.
        publish(publish);
        assertTrue(publish.isFinishing());
        // newest takes element 0 of the group's first page of 20, so it relies on the server
        // listing the newest article first.
        JsonObject post = newest(a, gid);
        assertEquals("Hello @" + name(b) + " ", post.get("content").getAsString());
        assertEquals(name(b), post.getAsJsonArray("mentions").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(2, post.getAsJsonArray("images").size());
        // The group page refreshes on the publish event and lists the new post.
        assertTrue(AppHarness.texts(detail).contains("Hello @" + name(b) + " "));
    }

    @Test
    public void linkShowsThePageTitleAndIsPublished() throws Exception {
        String[] a = AppHarness.newAccount();
        String gid = group(a, "Writers");
        // The URL is the share page of an article created through the API, so fetching it yields
        // the title "Reading list" that the composer must show.
        String page = AppHarness.server().baseUrl() + "share/" + PublishSteps.article(a, gid, "Old text", "Reading list");
        PublishActivity publish = compose(openGroup(AppHarness.signIn(a), "Writers"));
        tap(type(publish, "Worth a read").findViewById(R.id.ll_link));
        // The link button opens a dialog fragment tagged "Dialog", and its Dialog holds the link
        // field and the complete button.
        Dialog sheet = ((DialogFragment) publish.getSupportFragmentManager().findFragmentByTag("Dialog")).getDialog();

        // Three attempts in turn: an empty field, then text that is not a URL, then the real page.
        // The first two must each raise their own toast and leave the sheet open for the next try.
        tap(sheet.findViewById(R.id.link_fragment_complete));
        assertEquals(string(R.string.toast_link_is_empty), AppHarness.toast());
        ((EditText) sheet.findViewById(R.id.link_edit)).setText("not a link");
        tap(sheet.findViewById(R.id.link_fragment_complete));
        assertEquals(string(R.string.toast_link_type_error), AppHarness.toast());
        ((EditText) sheet.findViewById(R.id.link_edit)).setText(page);
        tap(sheet.findViewById(R.id.link_fragment_complete));
        TextView title = publish.findViewById(R.id.publish_link_title);
        // The title only appears after the page has been fetched, so waitFor waits for it before
        // the equality is checked.
        waitFor(() -> title.getText().toString().equals("Reading list"));
        assertEquals("Reading list", title.getText().toString());

        publish(publish);
        // The stored article keeps both the URL and the fetched title in its link object.
        assertEquals(page, newest(a, gid).getAsJsonObject("link").get("url").getAsString());
        assertEquals("Reading list", newest(a, gid).getAsJsonObject("link").get("title").getAsString());
    }

    @Test
    public void copiedLinkIsSuggestedInTheComposer() throws Exception {
        String[] a = AppHarness.newAccount();
        String gid = group(a, "Writers");
        String page = AppHarness.server().baseUrl() + "share/" + PublishSteps.article(a, gid, "Old text", "Reading list");
        MainActivity main = AppHarness.signIn(a);
        // The link is on the clipboard before the composer opens, so the composer finds it without
        // any paste.
        ClipboardUtils.copyToClipboard(main, page);
        PublishActivity publish = compose(openGroup(main, "Writers"));
        type(publish, "Look");
        // The extra second lets the clipboard suggestion show, so AppHarness.popup returns it
        // rather than the bar that type returned.
        AppHarness.idle(1000);

        View suggestion = AppHarness.popup().getContentView();
        assertEquals(page, ((TextView) suggestion.findViewById(R.id.pop_link_text)).getText().toString());
        // Tapping the suggestion card attaches the link, and its page title is then fetched and
        // shown as with the link sheet.
        tap(suggestion.findViewById(R.id.link_card));
        TextView title = publish.findViewById(R.id.publish_link_title);
        waitFor(() -> title.getText().toString().equals("Reading list"));
        assertEquals("Reading list", title.getText().toString());
    }

    @Test
    public void pastedLinkBecomesTheAttachment() throws Exception {
        String[] a = AppHarness.newAccount();
        String gid = group(a, "Writers");
        String page = AppHarness.server().baseUrl() + "share/" + PublishSteps.article(a, gid, "Old text", "Reading list");
        PublishActivity publish = compose(openGroup(AppHarness.signIn(a), "Writers"));
        // Here the clipboard is filled after the composer is already open, and the text box is
        // left empty.
        ClipboardUtils.copyToClipboard(publish, page);
        // Empty text still brings up the keyboard and the bar, which is kept so its buttons can be
        // checked after the paste.
        View toolbar = type(publish, "");

        EditText text = publish.findViewById(R.id.publish_edit);
        // Pastes through the text field's context-menu action, the same path a long-press paste
        // takes.
        text.onTextContextMenuItem(android.R.id.paste);
        // The URL does not land in the text: the field stays empty and the link becomes the
        // attachment instead.
        assertEquals("", text.getText().toString());
        TextView title = publish.findViewById(R.id.publish_link_title);
        waitFor(() -> title.getText().toString().equals("Reading list"));
        assertEquals("Reading list", title.getText().toString());
        // A post takes one kind of attachment: with the link, images and files can't be added.
        assertFalse(toolbar.findViewById(R.id.ll_image).isClickable());
        assertFalse(toolbar.findViewById(R.id.ll_file).isClickable());
    }

    @Test
    public void publishesOneFile() throws Exception {
        String[] a = AppHarness.newAccount();
        String gid = group(a, "Writers");
        PublishActivity publish = compose(openGroup(AppHarness.signIn(a), "Writers"));
        tap(type(publish, "Minutes attached").findViewById(R.id.ll_file));
        // The file button starts an ACTION_GET_CONTENT chooser, and getNextStartedActivity takes
        // that intent off Robolectric's started list so it can be answered.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        // A real file in the app cache gives the file: URI the name notes.txt, which the composer
        // shows as the attachment title.
        File notes = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        Files.write(notes.toPath(), "Meeting notes".getBytes());
        // The chooser's result is delivered by hand, with the file URI as the intent's data.
        shadowOf(publish).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        TextView title = publish.findViewById(R.id.publish_link_title);
        waitFor(() -> title.getText().toString().equals("notes.txt"));
        // By the time the name shows, the upload row publish_rl_file_upload is hidden.
        assertEquals(View.GONE, publish.findViewById(R.id.publish_rl_file_upload).getVisibility());

        publish(publish);
        JsonObject post = newest(a, gid);
        assertEquals("Minutes attached", post.get("content").getAsString());
        // The article stores the file's title, notes.txt, as its first file entry, next to the
        // typed text.
        assertEquals("notes.txt", post.getAsJsonArray("files").get(0).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void editFromTheGroupFeedKeepsMentionsAndChangesTheRow() throws Exception {
        String[] a = AppHarness.newAccount();
        String[] b = AppHarness.newAccount();
        String gid = group(a, "Writers");
        AppHarness.api(b, "POST", "v1/groups/" + gid + "/users", "{}");
        String uid = AppHarness.uid(b);
        // The article is created through the API with a mentions array holding b's uid and name,
        // so editing starts from a post that already has a mention.
        String aid = AppHarness.api(a, "POST", "v1/articles", "{\"group_id\":\"" + gid + "\",\"content\":\"Hi @" + name(b)
                + "\",\"mentions\":[{\"out_uid\":\"" + uid + "\",\"name\":\"" + name(b) + "\"}]}")
                .getAsJsonObject().get("article_id").getAsString();
        GroupDetailActivity detail = openGroup(AppHarness.signIn(a), "Writers");
        RecyclerView feed = detail.findViewById(R.id.rv_list_content);

        // The row's manage button opens a popup menu, and its edit item starts the composer for
        // this article.
        tap(AppHarness.rowShowing(feed, "Hi @" + name(b)).findViewById(R.id.group_article_manager));
        tap(AppHarness.popup().getContentView().findViewById(R.id.article_edit));
        PublishActivity edit = AppHarness.next();
        EditText text = edit.findViewById(R.id.publish_edit);
        // The composer opens filled with the stored content, the mention included as its "@name"
        // text.
        assertEquals("Hi @" + name(b), text.getText().toString());
        // Appending to the Editable, instead of calling setText, leaves the existing text and
        // mention as they are.
        text.getText().append(", see you");
        // Finish is tapped directly, not through publish, so the success toast can be read before
        // the 1.5 s idle lets the screen close.
        tap(edit.findViewById(R.id.publish_finish));
        assertEquals(string(R.string.article_edit_success), AppHarness.toast());
        AppHarness.idle(1500);

        assertTrue(edit.isFinishing());
        // Reads the article back by its id rather than with newest, so the check is on this exact
        // article.
        JsonObject post = AppHarness.api(a, "GET", "v1/articles/" + aid, null).getAsJsonObject();
        assertEquals("Hi @" + name(b) + ", see you", post.get("content").getAsString());
        // After the edit the mention still carries b's uid, not only the name in the text.
        assertEquals(uid, post.getAsJsonArray("mentions").get(0).getAsJsonObject().get("out_uid").getAsString());
        // The group feed that is still open shows the edited row without the group being reopened.
        assertNotNull(AppHarness.rowShowing(feed, "Hi @" + name(b) + ", see you"));
    }

    @Test
    public void emptyTextIsRefusedEvenWithAnAttachment() throws Exception {
        String[] a = AppHarness.newAccount();
        String gid = group(a, "Writers");
        PublishActivity publish = compose(openGroup(AppHarness.signIn(a), "Writers"));
        // One picture is attached to show that an attachment does not make empty text acceptable.
        tap(type(publish, "").findViewById(R.id.ll_image));
        pick(publish, "one.png");

        tap(publish.findViewById(R.id.publish_finish));
        assertEquals(string(R.string.please_input), AppHarness.toast());
        // The refusal leaves the composer open, and the next line shows the group still has no
        // article at all.
        assertFalse(publish.isFinishing());
        assertEquals(0, AppHarness.api(a, "GET", "v2/articles?group_id=" + gid, null).getAsJsonArray().size());
    }

    @Test
    public void atMostNineImages() throws Exception {
        String[] a = AppHarness.newAccount();
        group(a, "Writers");
        PublishActivity publish = compose(openGroup(AppHarness.signIn(a), "Writers"));
        View bar = type(publish, "Album");
        tap(bar.findViewById(R.id.ll_image));
        // The first open sets the picker library's shared config to a maximum of 9 pictures, read
        // straight from its singleton.
        assertEquals(9, PictureSelectionConfig.getInstance().maxSelectNum);
        pick(publish, "1.png", "2.png", "3.png", "4.png", "5.png", "6.png", "7.png", "8.png", "9.png");

        // Nine pictures leave no add tile, and the picker opens with no picture left to choose
        // (it ignores a second open within 0.8 s).
        RecyclerView tiles = publish.findViewById(R.id.publish_rv_images);
        assertEquals(9, tiles.getAdapter().getItemCount());
        // A real sleep, not AppHarness.idle, is used to get past the picker's 0.8 s guard against
        // a second open.
        Thread.sleep(800);
        tap(bar.findViewById(R.id.ll_image));
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The picker still starts, but with 9 − 9 = 0 pictures left to choose.
        assertEquals(0, PictureSelectionConfig.getInstance().maxSelectNum);
    }

    @Test
    public void aPictureRemovedBeforeItsUploadStartsIsNotPublished() throws Exception {
        String[] a = AppHarness.newAccount();
        String gid = group(a, "Writers");
        PublishActivity publish = compose(openGroup(AppHarness.signIn(a), "Writers"));
        tap(type(publish, "One picture").findViewById(R.id.ll_image));
        // answerPicker instead of pick: it skips the 1.5 s idle, so a tile can still be removed
        // before the uploads begin.
        PublishSteps.answerPicker(publish, "one.png", "two.png");
        // 100 ms lets the tiles lay out while staying well inside the one-second delay before the
        // uploads start.
        AppHarness.idle(100);
        // The uploads start a second after the pick; the first picture is removed before that.
        RecyclerView tiles = publish.findViewById(R.id.publish_rv_images);
        tap(tiles.getChildAt(0).findViewById(R.id.iv_delete));
        AppHarness.idle(1500);
        // Two tiles after removing one of two pictures: the picture that remains, plus the add
        // tile.
        assertEquals(2, tiles.getAdapter().getItemCount());

        publish(publish);
        // Only the remaining picture is stored with the article.
        assertEquals(1, newest(a, gid).getAsJsonArray("images").size());
    }

    @Test
    public void draftIsSavedAndRestored() throws Exception {
        String[] a = AppHarness.newAccount();
        String[] b = AppHarness.newAccount();
        String gid = group(a, "Writers");
        AppHarness.api(b, "POST", "v1/groups/" + gid + "/users", "{}");
        GroupDetailActivity detail = openGroup(AppHarness.signIn(a), "Writers");
        PublishActivity publish = composeWithMentionAndPictures(detail, "Later ", b);

        // Back on a composer with content asks what to do with it. pop_check_sure keeps the draft;
        // pop_check_cancel, used further down, discards it.
        tap(publish.findViewById(R.id.publish_back));
        tap(AppHarness.popup().getContentView().findViewById(R.id.pop_check_sure));
        AppHarness.idle(500);
        assertTrue(publish.isFinishing());

        // Opened again, the composer holds the draft: text, mention and pictures (sent again).
        publish = compose(detail);
        // The draft's pictures are sent again when the composer reopens, so this 1.5 s idle lets
        // those uploads finish before publishing.
        AppHarness.idle(1500);
        assertEquals("Later @" + name(b) + " ", ((EditText) publish.findViewById(R.id.publish_edit)).getText().toString());
        // Three tiles: both restored pictures plus the add tile.
        assertEquals(3, ((RecyclerView) publish.findViewById(R.id.publish_rv_images)).getAdapter().getItemCount());
        publish(publish);
        JsonObject post = newest(a, gid);
        assertEquals(name(b), post.getAsJsonArray("mentions").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(2, post.getAsJsonArray("images").size());

        // A published draft is gone; a discarded one too.
        publish = compose(detail);
        // Right after publishing the draft, a new composer starts empty, so publishing removed the
        // draft.
        assertEquals("", ((EditText) publish.findViewById(R.id.publish_edit)).getText().toString());
        type(publish, "Never mind");
        tap(publish.findViewById(R.id.publish_back));
        tap(AppHarness.popup().getContentView().findViewById(R.id.pop_check_cancel));
        AppHarness.idle(500);
        // Discarding leaves the next composer empty as well.
        assertEquals("", ((EditText) compose(detail).findViewById(R.id.publish_edit)).getText().toString());
    }
}
