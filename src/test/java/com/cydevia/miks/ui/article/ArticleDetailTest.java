/*
 * Exercises the article screen end to end: each test builds its data on the server first through
 * Steps and AppHarness, signs in, and opens the newest article from the square feed at row 0. Taps
 * are then checked twice, against the server's JSON copy of the article or its comments and
 * against what the screen now shows. Accounts are string arrays from newAccount; a group made by
 * one account and joined by another gives a second author, or a member to mention. Popups and
 * launched activities are read back in the order they appear, so taps follow the path a person
 * would take.
 */
package com.cydevia.miks.ui.article;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.ui.edit.MemberListActivity;
import com.cydevia.miks.ui.group.GroupDetailActivity;
import com.cydevia.miks.ui.main.MainActivity;
import com.cydevia.miks.ui.publish.PublishActivity;
import com.cydevia.miks.ui.statement.AwardActivity;
import com.cydevia.miks.ui.user.UserMessageActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Map;

import static com.cydevia.miks.AppHarness.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** An article opened from a feed or a group, with its comments and its actions. */
public class ArticleDetailTest extends AppTest {

    @Test
    public void boostThenUnboost() throws Exception {
        String[] a = AppHarness.newAccount();
        String aid = Steps.article(a, Steps.group(a, "Readers"), "Hello world");
        ArticleActivity article = Steps.openFromSquare(AppHarness.signIn(a), 0);

        // The praise button toggles: the first tap creates the caller's boost on the server, so
        // my_boost becomes an object, and shows the praise strip; the second tap removes both.
        Steps.tap(article.findViewById(R.id.bottom_edit_praise));
        assertTrue(Steps.onServer(a, aid).get("my_boost").isJsonObject());
        assertTrue(article.findViewById(R.id.ll_praise_content).isShown());

        Steps.tap(article.findViewById(R.id.bottom_edit_praise));
        assertFalse(Steps.onServer(a, aid).has("my_boost"));
        assertFalse(article.findViewById(R.id.ll_praise_content).isShown());
    }

    @Test
    public void commentsWithMentionThenRepliesAndLikes() throws Exception {
        String[] a = AppHarness.newAccount();
        String[] b = AppHarness.newAccount();
        String gid = Steps.group(a, "Readers");
        Steps.join(b, gid);
        String aid = Steps.article(a, gid, "Hello world");
        ArticleActivity article = Steps.openFromSquare(AppHarness.signIn(a), 0);

        Steps.tap(article.findViewById(R.id.bottom_edit_comment));
        ((EditText) article.findViewById(R.id.view_comment_edit)).setText("Nice");
        Steps.tap(article.findViewById(R.id.view_comment_mention));
        MemberListActivity members = AppHarness.next();
        // Row 1 of the member list is b, the member other than the author; the mention check
        // further down confirms it points to b's uid.
        Steps.tap(Steps.row(members.findViewById(R.id.members_rv_content), 1));
        // The chosen member comes back as an activity result, so the picker's result must reach
        // the article before the send tap.
        Steps.returnResult(article, members);
        Steps.tap(article.findViewById(R.id.view_comment_send));
        // The first comment of the day earns mili: the award card opens, and closes on confirm.
        AwardActivity award = AppHarness.next();
        // The idles before and after the confirm tap give the award card's timed steps room to
        // run; isFinishing is only checked after the second.
        AppHarness.idle(1000);
        Steps.tap(award.findViewById(R.id.tv_btn_sure));
        AppHarness.idle(1000);
        assertTrue(award.isFinishing());
        // Index 0 of the comments array is the only comment so far.
        JsonObject comment = Steps.commentsOnServer(a, aid).getAsJsonArray("comments").get(0).getAsJsonObject();
        assertTrue(comment.get("comment_content").getAsString().contains("Nice"));
        assertEquals(AppHarness.uid(b), comment.getAsJsonArray("mentions").get(0).getAsJsonObject().get("out_uid").getAsString());

        RecyclerView comments = article.findViewById(R.id.article_comment_content);
        // Two taps on the same like toggle like_number on the server from 0 to 1 and back to 0.
        Steps.tap(Steps.row(comments, 0).findViewById(R.id.ll_comment_praise));
        assertEquals(1, Steps.commentsOnServer(a, aid).getAsJsonArray("comments").get(0).getAsJsonObject().get("like_number").getAsInt());
        Steps.tap(Steps.row(comments, 0).findViewById(R.id.ll_comment_praise));
        assertEquals(0, Steps.commentsOnServer(a, aid).getAsJsonArray("comments").get(0).getAsJsonObject().get("like_number").getAsInt());

        // Tapping the comment's author line turns the shared input into a reply to that comment,
        // so the next send lands in its sub_comments, not as a new top-level comment.
        Steps.tap(Steps.row(comments, 0).findViewById(R.id.author_info));
        ((EditText) article.findViewById(R.id.view_comment_edit)).setText("Thanks");
        Steps.tap(article.findViewById(R.id.view_comment_send));
        JsonObject reply = Steps.commentsOnServer(a, aid).getAsJsonArray("comments").get(0).getAsJsonObject()
                .getAsJsonArray("sub_comments").get(0).getAsJsonObject();
        assertEquals("Thanks", reply.get("comment_content").getAsString());
        // Besides the server copy, the screen must now show the reply label among its texts.
        assertTrue(AppHarness.texts(article).toString().contains(string(R.string.reply)));
    }

    @Test
    public void emptyCommentIsRefused() throws Exception {
        String[] a = AppHarness.newAccount();
        String aid = Steps.article(a, Steps.group(a, "Readers"), "Hello world");
        ArticleActivity article = Steps.openFromSquare(AppHarness.signIn(a), 0);

        Steps.tap(article.findViewById(R.id.bottom_edit_comment));
        Steps.tap(article.findViewById(R.id.view_comment_send));
        // An empty input is stopped on the device: the prompt toast appears and the server's
        // comment count stays 0.
        assertEquals(string(R.string.please_input), AppHarness.toast());
        assertEquals(0, Steps.commentsOnServer(a, aid).get("count").getAsInt());
    }

    @Test
    public void rewardsOnce() throws Exception {
        String[] a = AppHarness.newAccount();
        String[] b = AppHarness.newAccount();
        String gid = Steps.group(a, "Readers");
        Steps.join(b, gid);
        String bid = Steps.article(b, gid, "From b");
        ArticleActivity article = Steps.openFromSquare(AppHarness.signIn(a), 0);

        // a rewards b's article: the first tap switches the label to the has-award text and shows
        // the donor strip; the second is refused with a toast, and donate_num of 1 proves only one
        // reward reached the server.
        Steps.tap(article.findViewById(R.id.rl_award));
        assertEquals(string(R.string.has_award), Steps.text(article, R.id.tv_award));
        assertTrue(article.findViewById(R.id.rl_award_user).isShown());
        Steps.tap(article.findViewById(R.id.rl_award));
        assertEquals(string(R.string.re_award_hint), AppHarness.toast());
        assertEquals(1, Steps.onServer(a, bid).get("donate_num").getAsInt());
    }

    @Test
    public void reportsAndDeletesComments() throws Exception {
        String[] a = AppHarness.newAccount();
        String[] b = AppHarness.newAccount();
        String gid = Steps.group(a, "Readers");
        Steps.join(b, gid);
        String aid = Steps.article(a, gid, "Hello world");
        String theirs = Steps.comment(b, aid, "b says", null);
        ArticleActivity article = Steps.openFromSquare(AppHarness.signIn(a), 0);
        RecyclerView comments = article.findViewById(R.id.article_comment_content);

        // Row 0 is b's comment, the only one; the reason list opens from the manage popup, and its
        // first reason sends a report whose resource_id is the comment's id and whose report_type
        // is 2, against 1 for an article below.
        Steps.tap(Steps.row(comments, 0).findViewById(R.id.comment_manage));
        Steps.tap(AppHarness.popup().getContentView().findViewById(R.id.comment_tip_offs));
        Steps.tap(AppHarness.popup().getContentView().findViewById(R.id.comment_tipoffs_1));
        Map<String, Object> report = Steps.lastReport();
        assertEquals(theirs, report.get("resource_id"));
        assertEquals(2, ((Number) report.get("report_type")).intValue());

        Steps.tap(Steps.row(comments, 0).findViewById(R.id.comment_manage));
        // The article's author can delete another member's comment; with none left the count is 0
        // and the empty view shows.
        Steps.tap(AppHarness.popup().getContentView().findViewById(R.id.comment_remove));
        assertEquals(0, Steps.commentsOnServer(a, aid).get("count").getAsInt());
        assertTrue(article.findViewById(R.id.rl_comment_empty).isShown());
    }

    @Test
    public void moreMenuCollectsReportsFeaturesAndPins() throws Exception {
        String[] a = AppHarness.newAccount();
        String[] b = AppHarness.newAccount();
        String gid = Steps.group(a, "Readers");
        Steps.join(b, gid);
        String bid = Steps.article(b, gid, "From b");
        ArticleActivity article = Steps.openFromSquare(AppHarness.signIn(a), 0);

        // Each item tap uses a freshly opened menu; collect toggles is_collect to 1 and back to 0.
        Steps.tap(Steps.moreMenu(article).findViewById(R.id.article_collect));
        assertEquals(1, Steps.onServer(a, bid).get("is_collect").getAsInt());
        Steps.tap(Steps.moreMenu(article).findViewById(R.id.article_collect));
        assertEquals(0, Steps.onServer(a, bid).get("is_collect").getAsInt());

        Steps.tap(Steps.moreMenu(article).findViewById(R.id.article_tipoffs));
        Steps.tap(AppHarness.popup().getContentView().findViewById(R.id.comment_tipoffs_2));
        assertEquals(bid, Steps.lastReport().get("resource_id"));
        assertEquals(1, ((Number) Steps.lastReport().get("report_type")).intValue());

        Steps.tap(Steps.moreMenu(article).findViewById(R.id.article_share));
        assertTrue(AppHarness.popup().getContentView().findViewById(R.id.btn_share_weixin).isShown());
        AppHarness.popup().dismiss();

        // Feature and pin are tapped one after the other, then both flags read 1: the second
        // action must not reset the first.
        Steps.tap(Steps.moreMenu(article).findViewById(R.id.article_featured));
        Steps.tap(Steps.moreMenu(article).findViewById(R.id.article_top));
        assertEquals(1, Steps.onServer(a, bid).get("is_chosen").getAsInt());
        assertEquals(1, Steps.onServer(a, bid).get("pin").getAsInt());
        // Each state is kept on its own: the menu now offers to undo both.
        View menu = Steps.moreMenu(article);
        assertEquals(string(R.string.un_selected), ((TextView) menu.findViewById(R.id.article_tv_featured)).getText().toString());
        assertEquals(string(R.string.un_top), ((TextView) menu.findViewById(R.id.article_tv_top)).getText().toString());
    }

    @Test
    public void moreMenuEditsThenDeletesOwnArticle() throws Exception {
        String[] a = AppHarness.newAccount();
        String aid = Steps.article(a, Steps.group(a, "Readers"), "Hello world");
        MainActivity main = AppHarness.signIn(a);
        ArticleActivity article = Steps.openFromSquare(main, 0);

        // Edit opens the publisher with the article's id; waitFor polls until the open article
        // shows the new text, and the server copy is checked after.
        Steps.tap(Steps.moreMenu(article).findViewById(R.id.article_edit));
        PublishActivity publish = AppHarness.next();
        assertEquals(aid, publish.getIntent().getStringExtra("article_id"));
        ((EditText) publish.findViewById(R.id.publish_edit)).setText("Edited text");
        Steps.tap(publish.findViewById(R.id.publish_finish));
        AppHarness.waitFor(() -> Steps.text(article, R.id.tv_content).equals("Edited text"));
        assertEquals("Edited text", Steps.onServer(a, aid).get("content").getAsString());

        // Deleting closes the article and drops its row from the square feed, which held only this
        // article, so the count falls to 0.
        Steps.tap(Steps.moreMenu(article).findViewById(R.id.article_remove));
        assertEquals(string(R.string.delete_article_success), AppHarness.toast());
        assertTrue(article.isFinishing());
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.square_rv_content)).getAdapter().getItemCount());
    }

    @Test
    public void deletedArticleShowsDeletedState() throws Exception {
        String[] a = AppHarness.newAccount();
        String aid = Steps.article(a, Steps.group(a, "Readers"), "Hello world");
        MainActivity main = AppHarness.signIn(a);
        // The article is deleted on the server after the feed loaded, so the feed still lists it
        // and opening it must show the deleted notice.
        AppHarness.api(a, "DELETE", "v1/articles/" + aid, null);

        ArticleActivity article = Steps.openFromSquare(main, 0);
        assertTrue(AppHarness.texts(article).contains(string(R.string.article_deleted)));
    }

    @Test
    public void opensAuthorGroupAndLinks() throws Exception {
        String[] a = AppHarness.newAccount();
        Steps.article(a, Steps.group(a, "Readers"), "Read http://example.org/x now");
        ArticleActivity article = Steps.openFromSquare(AppHarness.signIn(a), 0);

        Steps.tap(article.findViewById(R.id.image_article_head));
        assertTrue(AppHarness.next() instanceof UserMessageActivity);
        Steps.tap(article.findViewById(R.id.ll_head_into_group));
        assertTrue(AppHarness.next() instanceof GroupDetailActivity);
        TextView content = article.findViewById(R.id.tv_content);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        Activity web = AppHarness.next();
        assertTrue(web instanceof WebViewActivity);
        assertEquals("http://example.org/x", web.getIntent().getStringExtra("link_url"));
    }

    @Test
    public void openedFromGroupLeavesOutTheWayIntoIt() throws Exception {
        String[] a = AppHarness.newAccount();
        Steps.article(a, Steps.group(a, "Readers"), "Hello world");
        ArticleActivity fromFeed = Steps.openFromSquare(AppHarness.signIn(a), 0);
        Steps.tap(fromFeed.findViewById(R.id.ll_head_into_group));
        GroupDetailActivity group = AppHarness.next();
        AppHarness.idle(500);

        // The same article opened from the group's own list must hide the shortcut into the group.
        Steps.tap(Steps.row(group.findViewById(R.id.rv_list_content), 0).findViewById(R.id.article_root));
        ArticleActivity article = AppHarness.next();
        assertEquals("Hello world", Steps.text(article, R.id.tv_content));
        assertFalse(article.findViewById(R.id.ll_head_into_group).isShown());
    }
}
