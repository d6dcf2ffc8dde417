/*
 * Checks the replies screen of one comment. It seeds a comment by b with four replies alternating
 * between a and b, opens the screen from the comment's reply count, then replies with a mention,
 * toggles a like, reports b's reply and deletes a's reply. Each step is checked on the server
 * through the replies helper and in the list, whose first two rows are the comment and the count,
 * so the reply at server index n sits at row n + 2.
 */
package com.cydevia.miks.ui.article;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.ui.edit.MemberListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import static com.cydevia.miks.AppHarness.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The replies of a comment. */
public class CommentDetailTest extends AppTest {

    @Test
    public void repliesLikesReportsAndDeletes() throws Exception {
        String[] a = AppHarness.newAccount();
        String[] b = AppHarness.newAccount();
        String gid = Steps.group(a, "Readers");
        Steps.join(b, gid);
        String aid = Steps.article(a, gid, "Hello world");
        String c = Steps.comment(b, aid, "b says", null);
        // Even i gives a and odd i gives b: r0 and r2 are a's, r1 and r3 are b's.
        for (int i = 0; i < 4; i++) {
            Steps.comment(i % 2 == 0 ? a : b, aid, "r" + i, c);
        }
        ArticleActivity article = Steps.openFromSquare(AppHarness.signIn(a), 0);
        Steps.tap(Steps.row(article.findViewById(R.id.article_comment_content), 0).findViewById(R.id.comment_count));
        CommentDetailActivity replies = AppHarness.next();
        AppHarness.idle(500);
        RecyclerView list = replies.findViewById(R.id.comment_rv_content);
        // The count row reads Reply 4, for the four seeded replies.
        assertTrue(AppHarness.texts(replies).containsAll(java.util.Arrays.asList("b says", "Reply 4")));

        // Rows: 0 the comment, 1 the count, then the replies r0 (mine), r1 (b's), ...
        Steps.tap(Steps.row(list, 0).findViewById(R.id.author_info));
        // The reply editor is a dialog fragment tagged comment; its views live in the dialog's own
        // window, so they are found through its decor view.
        View editor = ((DialogFragment) replies.getSupportFragmentManager().findFragmentByTag("comment"))
                .getDialog().getWindow().getDecorView();
        Steps.tap(editor.findViewById(R.id.dialog_comment_send));
        // An empty send is refused on the device with the prompt toast.
        assertEquals(string(R.string.please_input), AppHarness.toast());
        ((EditText) editor.findViewById(R.id.dialog_comment_edit)).setText("Agreed");
        Steps.tap(editor.findViewById(R.id.dialog_comment_a));
        MemberListActivity members = AppHarness.next();
        Steps.tap(Steps.row(members.findViewById(R.id.members_rv_content), 1));
        Steps.returnResult(replies, members);
        Steps.tap(editor.findViewById(R.id.dialog_comment_send));
        JsonArray onServer = replies(a, aid, c);
        // The new reply comes fifth, index 4, after r0 to r3, and the list grows to 7 rows: the
        // comment, the count and five replies.
        JsonObject reply = onServer.get(4).getAsJsonObject();
        assertTrue(reply.get("comment_content").getAsString().contains("Agreed"));
        assertEquals(AppHarness.uid(b), reply.getAsJsonArray("mentions").get(0).getAsJsonObject().get("out_uid").getAsString());
        assertEquals(7, list.getAdapter().getItemCount());

        // Row 2 is r0, a's reply, which is index 0 on the server.
        Steps.tap(Steps.row(list, 2).findViewById(R.id.ll_comment_praise));
        assertEquals(1, replies(a, aid, c).get(0).getAsJsonObject().get("like_number").getAsInt());
        Steps.tap(Steps.row(list, 2).findViewById(R.id.ll_comment_praise));
        assertEquals(0, replies(a, aid, c).get(0).getAsJsonObject().get("like_number").getAsInt());

        // Server index 1 is r1, by b, shown at row 3.
        String theirs = onServer.get(1).getAsJsonObject().get("comment_id").getAsString();
        Steps.tap(Steps.row(list, 3).findViewById(R.id.comment_manage));
        Steps.tap(AppHarness.popup().getContentView().findViewById(R.id.comment_tip_offs));
        Steps.tap(AppHarness.popup().getContentView().findViewById(R.id.comment_tipoffs_2));
        assertEquals(theirs, Steps.lastReport().get("resource_id"));

        // Deleting row 2, r0, leaves 4 replies and 6 rows, and r1 moves up to row 2, so its
        // content ends with ": r1".
        Steps.tap(Steps.row(list, 2).findViewById(R.id.comment_manage));
        Steps.tap(AppHarness.popup().getContentView().findViewById(R.id.comment_remove));
        assertEquals(4, replies(a, aid, c).size());
        assertEquals(6, list.getAdapter().getItemCount());
        assertTrue(((android.widget.TextView) Steps.row(list, 2).findViewById(R.id.comment_content)).getText()
                .toString().endsWith(": r1"));
    }

    /**
     * Fetches one comment's replies as the given viewer; the tests above rely on the comments
     * array holding them oldest first.
     */
    static JsonArray replies(String[] viewer, String articleId, String commentId) throws java.io.IOException {
        return AppHarness.api(viewer, "GET", "v1/articles/" + articleId + "/comments/" + commentId, null)
                .getAsJsonObject().getAsJsonArray("comments");
    }
}
