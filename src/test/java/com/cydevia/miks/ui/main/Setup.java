package com.cydevia.miks.ui.main;

import android.view.View;
import android.view.ViewGroup;

import com.cydevia.miks.AppHarness;
import com.google.gson.JsonObject;

import java.io.IOException;

import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import java.util.ArrayList;
import java.util.List;

/** Set-up of the main screen's tests over the stand-in's HTTP API: what other people did before. */
final class Setup {

    private Setup() {
    }

    /** Signs in on the app as an account that has chosen its labels already. */
    static MainActivity signIn(String[] account) throws IOException {
        AppHarness.api(account, "POST", "v3/users/" + AppHarness.uid(account) + "/tags", "{\"tags\":[\"a\",\"b\",\"c\"]}");
        MainActivity main = AppHarness.signIn(account);
        AppHarness.idle(500);
        return main;
    }

    /** A group of owner's: public_type 1 open; company_type 2 makes a subscription group. */
    static String group(String[] owner, String name, int publicType, int companyType) throws IOException {
        return AppHarness.api(owner, "POST", "v1/groups", "{\"name\":\"" + name + "\",\"public_type\":" + publicType
                + ",\"company_type\":" + companyType + "}").getAsJsonObject().get("group_id").getAsString();
    }

    static String group(String[] owner, String name) throws IOException {
        return group(owner, name, 1, 1);
    }

    static String article(String[] author, String groupId, String content) throws IOException {
        return article(author, groupId, content, "");
    }

    /** An article; more is more of the ArticlePostBody's JSON (e.g. ,"link":"..."). */
    static String article(String[] author, String groupId, String content, String more) throws IOException {
        return AppHarness.api(author, "POST", "v1/articles", "{\"group_id\":\"" + groupId + "\",\"content\":\""
                + content + "\"" + more + "}").getAsJsonObject().get("article_id").getAsString();
    }

    static void join(String[] account, String groupId) throws IOException {
        AppHarness.api(account, "POST", "v1/groups/" + groupId + "/users", "{\"group_id\":\"" + groupId + "\"}");
    }

    static void comment(String[] account, String articleId, String text) throws IOException {
        AppHarness.api(account, "POST", "v1/articles/" + articleId + "/comments",
                "{\"content\":\"" + text + "\",\"comment_type\":1}");
    }

    /** Uploads a picture as account (multipart, as the publish screen does): its image id. */
    static String image(String[] account) throws IOException {
        RequestBody png = RequestBody.create(MediaType.parse("image/png"), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        String body = send(account, new Request.Builder().url(AppHarness.server().baseUrl() + "v1/image")
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("files", "photo.png", png).build()));
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject()
                .get("image_id").getAsString();
    }

    private static String send(String[] account, Request.Builder request) throws IOException {
        String key = AppHarness.sessionKey(account);
        try (Response response = new OkHttpClient().newCall(request.header("Sessionkey", key).build()).execute()) {
            String body = response.body().string();
            if (!response.isSuccessful()) {
                throw new IOException(body);
            }
            return body;
        }
    }

    static JsonObject articleOnServer(String[] viewer, String articleId) throws IOException {
        return AppHarness.api(viewer, "GET", "v1/articles/" + articleId, null).getAsJsonObject();
    }

    /** Views of a type under root, in layout order, shown or not. */
    @SuppressWarnings("unchecked")
    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add((T) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /** The view of a tab the main screen shows (tabs are fragments tagged with their menu id). */
    static View tab(MainActivity main, int menuId) {
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(menuId)).getView();
    }

    /** A tap a second after the last one (some buttons drop taps within 1 s: ClickThrottle.isRepeatTap). */
    static void slowTap(View view) throws InterruptedException {
        Thread.sleep(700);
        tap(view);
    }

    /** A person's tap, then the main thread's work that follows it. */
    static void tap(View view) {
        AppHarness.tap(view);
        AppHarness.idle(500);
    }
}
