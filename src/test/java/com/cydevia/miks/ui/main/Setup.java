package com.cydevia.miks.ui.main;

import android.view.View;
import android.view.ViewGroup;

import com.cydevia.miks.AppHarness;
import com.google.gson.JsonObject;

import java.io.IOException;

import com.google.gson.JsonParser;

import okhttp3.FormBody;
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

    static String uid(String[] account) throws IOException {
        return AppHarness.api(account, "GET", "v1/account/email/base/info", null).getAsJsonObject()
                .get("out_uid").getAsString();
    }

    /** Signs in on the app as an account that has chosen its labels already. */
    static MainActivity signIn(String[] account) throws IOException {
        AppHarness.api(account, "POST", "v3/users/" + uid(account) + "/tags", "{\"tags\":[\"a\",\"b\",\"c\"]}");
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

    /** Features (is_chosen) an article as a manager of its group does: a form PUT. */
    static void feature(String[] manager, String articleId) throws IOException {
        send(manager, new Request.Builder().url(AppHarness.server().baseUrl() + "v1/articles/" + articleId)
                .put(new FormBody.Builder().add("is_chosen", "1").build()));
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
        String key = AppHarness.api(account, "POST", "v1/account/email/login", "{\"email\":\"" + account[0]
                + "\",\"password\":\"" + AppHarness.hashed(account[1]) + "\"}").getAsJsonObject()
                .get("session_key").getAsString();
        try (Response response = new OkHttpClient().newCall(request.header("Sessionkey", key).build()).execute()) {
            String body = response.body().string();
            if (!response.isSuccessful()) {
                throw new IOException(body);
            }
            return body;
        }
    }

    /** Makes account a member of a new organisation of boss's (boss invites, the account agrees). */
    static String joinOrg(String[] account, String[] boss, String name) throws IOException {
        String org = AppHarness.api(boss, "POST", "v1/organizations", "{\"name\":\"" + name + "\"}")
                .getAsJsonObject().get("org_id").getAsString();
        AppHarness.api(boss, "POST", "v1/organizations/" + org + "/invite", "{\"email\":\"" + account[0] + "\"}");
        String notice = AppHarness.api(account, "GET", "v1/notifies?type_list=19", null).getAsJsonArray().get(0)
                .getAsJsonObject().get("notify_id").getAsString();
        AppHarness.api(account, "PUT", "v1/organizations/" + org + "/member",
                "{\"notify_id\":\"" + notice + "\",\"deal_status\":1}");
        return org;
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
