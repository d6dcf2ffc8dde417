package com.cydevia.miks.ui.group;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.R;
import com.cydevia.miks.ui.main.MainActivity;
import com.cydevia.miks.util.PrefsUtil;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the group screens' tests: what other people did before (over the stand-in's HTTP API)
 * and what a person does on the screens.
 */
public final class GroupSteps {

    private GroupSteps() {
    }

    /** Signs in on the app as an account that has chosen its labels and seen the guides already. */
    public static MainActivity signIn(String[] account) throws IOException {
        String uid = AppHarness.uid(account);
        AppHarness.api(account, "POST", "v3/users/" + uid + "/tags", "{\"tags\":[\"a\",\"b\",\"c\"]}");
        PrefsUtil.saveStepCount(RuntimeEnvironment.getApplication(), uid, 3);
        MainActivity main = AppHarness.signIn(account);
        AppHarness.idle(500);
        return main;
    }

    /** A group of owner's: public_type 1 open, 2 private, 3 organisation; company_type 2 subscription. */
    public static String group(String[] owner, String name, int publicType, int companyType) throws IOException {
        return AppHarness.api(owner, "POST", "v1/groups", "{\"name\":\"" + name + "\",\"group_desc\":\"About " + name
                + "\",\"public_type\":" + publicType + ",\"company_type\":" + companyType + "}")
                .getAsJsonObject().get("group_id").getAsString();
    }

    public static String group(String[] owner, String name) throws IOException {
        return group(owner, name, 1, 1);
    }

    public static void join(String[] account, String groupId) throws IOException {
        AppHarness.api(account, "POST", "v1/groups/" + groupId + "/users", "{\"group_id\":\"" + groupId + "\"}");
    }

    public static String article(String[] author, String groupId, String content, String... files) throws IOException {
        StringBuilder ids = new StringBuilder();
        for (String f : files) {
            ids.append(ids.length() == 0 ? "" : ",").append('"').append(f).append('"');
        }
        return AppHarness.api(author, "POST", "v1/articles", "{\"group_id\":\"" + groupId + "\",\"content\":\""
                + content + "\",\"files\":[" + ids + "]}").getAsJsonObject().get("article_id").getAsString();
    }

    /** Features an article as a manager of its group does (a form PUT). */
    public static void feature(String[] manager, String articleId) throws IOException {
        String key = AppHarness.sessionKey(manager);
        Request request = new Request.Builder().url(AppHarness.server().baseUrl() + "v1/articles/" + articleId)
                .header("Sessionkey", key).put(new FormBody.Builder().add("is_chosen", "1").build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException(response.body().string());
            }
        }
    }

    /** A new organisation of boss's that each member has joined (boss invites, the member agrees). */
    public static String org(String[] boss, String name, String[]... members) throws IOException {
        String org = AppHarness.api(boss, "POST", "v1/organizations", "{\"name\":\"" + name + "\"}")
                .getAsJsonObject().get("org_id").getAsString();
        for (String[] member : members) {
            AppHarness.api(boss, "POST", "v1/organizations/" + org + "/invite", "{\"email\":\"" + member[0] + "\"}");
            String notice = AppHarness.api(member, "GET", "v1/notifies?type_list=19", null).getAsJsonArray().get(0)
                    .getAsJsonObject().get("notify_id").getAsString();
            AppHarness.api(member, "PUT", "v1/organizations/" + org + "/member",
                    "{\"notify_id\":\"" + notice + "\",\"deal_status\":1}");
        }
        return org;
    }

    public static JsonObject groupOnServer(String[] viewer, String groupId) throws IOException {
        return AppHarness.api(viewer, "GET", "v1/groups/" + groupId, null).getAsJsonObject();
    }

    /** Names of the viewer's own groups on the server. */
    public static List<String> myGroups(String[] viewer) throws IOException {
        List<String> names = new ArrayList<>();
        AppHarness.api(viewer, "GET", "v1/groups?group_list_type=0", null).getAsJsonArray()
                .forEach(g -> names.add(g.getAsJsonObject().get("name").getAsString()));
        return names;
    }

    /** The groups tab's list (the tab is opened first). */
    public static RecyclerView groupsTab(MainActivity main) {
        AppHarness.tap(main.findViewById(R.id.navigation_group));
        AppHarness.idle(500);
        return main.findViewById(R.id.circle_rv_content);
    }

    /** Opens a group from the groups tab, as a person does. */
    public static GroupDetailActivity openGroup(MainActivity main, String name) {
        AppHarness.tap(row(groupsTab(main), name));
        GroupDetailActivity detail = AppHarness.next();
        AppHarness.idle(500);
        return detail;
    }

    /** The list of the detail's tab at a position (featured 0, articles 1, files 2 when all show). */
    public static RecyclerView tabList(GroupDetailActivity detail, int position) {
        return detail.pagerAdapter.getLazyFragment(position).getView().findViewById(R.id.rv_list_content);
    }

    /** The group's settings screen, opened from its detail. */
    public static <T extends Activity> T settings(GroupDetailActivity detail) {
        AppHarness.tap(detail.findViewById(R.id.group_iv_more));
        T settings = AppHarness.next();
        AppHarness.idle(300);
        return settings;
    }

    /** The row of a list that shows the text, or null. */
    public static View row(RecyclerView list, String text) {
        AppHarness.idle(100);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHarness.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Hands the result a screen set (before it finished) back to the screen that started it. */
    public static void returnResult(Activity to, Activity from) {
        ShadowActivity shadow = shadowOf(from);
        shadowOf(to).receiveResult(new Intent(to, from.getClass()), shadow.getResultCode(), shadow.getResultIntent());
        AppHarness.idle(300);
    }

    /** Answers the picture picker the screen opened last with one picture. */
    public static void pickPicture(Activity activity) throws IOException {
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        AppHarness.idle(500);
    }
}
