package com.cydevia.miks.ui.article;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.R;
import com.cydevia.miks.ui.main.MainActivity;
import com.google.gson.JsonObject;


import java.io.IOException;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Set-up over the stand-in's HTTP API and the steps the article tests share. */
final class Steps {

    private Steps() {
    }

    static String group(String[] owner, String name) throws IOException {
        return AppHarness.api(owner, "POST", "v1/groups", "{\"name\":\"" + name + "\"}")
                .getAsJsonObject().get("group_id").getAsString();
    }

    static void join(String[] account, String groupId) throws IOException {
        AppHarness.api(account, "POST", "v1/groups/" + groupId + "/users", "{}");
    }

    static String article(String[] author, String groupId, String content) throws IOException {
        return article(author, groupId, content, null, null, null);
    }

    static String comment(String[] author, String articleId, String text, String parentId) throws IOException {
        return AppHarness.api(author, "POST", "v1/articles/" + articleId + "/comments", "{\"content\":\"" + text
                + "\",\"comment_type\":" + (parentId == null ? 1 : 3) + ",\"parent_id\":\""
                + (parentId == null ? "" : parentId) + "\"}").getAsJsonObject().get("comment_id").getAsString();
    }

    /** An article with a link or with one uploaded file (null for none). */
    static String article(String[] author, String groupId, String content, String link, String fileName,
                          byte[] file) throws IOException {
        String files = fileName == null ? "" : ",\"files\":[\"" + AppHarness.uploadFile(author, fileName, file) + "\"]";
        return AppHarness.api(author, "POST", "v1/articles", "{\"group_id\":\"" + groupId + "\",\"content\":\""
                + content + "\"" + (link == null ? "" : ",\"link\":\"" + link + "\"") + files + "}")
                .getAsJsonObject().get("article_id").getAsString();
    }

    static JsonObject onServer(String[] viewer, String articleId) throws IOException {
        return AppHarness.api(viewer, "GET", "v1/articles/" + articleId, null).getAsJsonObject();
    }

    /** Whether the article can still be read on the stand-in (606 once deleted). */
    static boolean isLive(String[] viewer, String articleId) {
        try {
            onServer(viewer, articleId);
            return true;
        } catch (IOException e) {
            if (!e.getMessage().contains("606")) {
                throw new AssertionError(e);
            }
            return false;
        }
    }

    static JsonObject commentsOnServer(String[] viewer, String articleId) throws IOException {
        return AppHarness.api(viewer, "GET", "v1/articles/" + articleId + "/comments", null).getAsJsonObject();
    }

    /** Row i of a list, laid out as on a screen. */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 4, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920 * 4);
        return list.getChildAt(i);
    }

    /** Opens row i of the Square feed on the main screen. */
    static ArticleActivity openFromSquare(MainActivity main, int i) {
        AppHarness.idle(500);
        RecyclerView feed = main.findViewById(R.id.square_rv_content);
        tap(row(feed, i).findViewById(R.id.article_root));
        ArticleActivity article = AppHarness.next();
        AppHarness.idle(500);
        return article;
    }

    /** Opens the article screen's "more" menu: its content. */
    static View moreMenu(ArticleActivity article) {
        tap(article.findViewById(R.id.group_iv_more));
        return AppHarness.popup().getContentView();
    }

    /** A person's tap, then the main thread's work that follows it. */
    static void tap(View view) {
        AppHarness.tap(view);
        AppHarness.idle(500);
    }

    /** The report the stand-in received last. */
    static java.util.Map<String, Object> lastReport() {
        List<java.util.Map<String, Object>> reports = AppHarness.server().reports();
        return reports.get(reports.size() - 1);
    }

    /** Hands the result a picked screen set back to the screen that asked for it. */
    static void returnResult(Activity caller, Activity picked) {
        shadowOf(caller).receiveResult(picked.getIntent(), shadowOf(picked).getResultCode(),
                shadowOf(picked).getResultIntent());
        AppHarness.idle(500);
    }

    static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }
}
