package com.cydevia.miks.ui.publish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.R;
import com.cydevia.miks.ui.group.GroupDetailActivity;
import com.cydevia.miks.ui.main.MainActivity;
import com.cydevia.miks.ui.statement.AwardActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import static org.robolectric.Shadows.shadowOf;

/** Set-up over the stand-in's HTTP API and the steps the publishing tests share. */
final class PublishSteps {

    private PublishSteps() {
    }

    /**
     * The composer waits a second (an RxJava timer) before it closes: timers then run on the main
     * looper, so that AppHarness.idle lets the time pass. Undone by realTimers.
     */
    static void timersOnMainLooper() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
    }

    static void realTimers() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    static String group(String[] owner, String name) throws IOException {
        return AppHarness.api(owner, "POST", "v1/groups", "{\"name\":\"" + name + "\"}")
                .getAsJsonObject().get("group_id").getAsString();
    }

    static String article(String[] author, String groupId, String content, String title) throws IOException {
        return AppHarness.api(author, "POST", "v1/articles", "{\"group_id\":\"" + groupId + "\",\"content\":\""
                + content + "\",\"title\":\"" + title + "\"}").getAsJsonObject().get("article_id").getAsString();
    }

    /** The group's newest article on the server. */
    static JsonObject newest(String[] viewer, String groupId) throws IOException {
        return AppHarness.api(viewer, "GET", "v2/articles?group_id=" + groupId + "&page=0&page_size=20", null)
                .getAsJsonArray().get(0).getAsJsonObject();
    }

    static String name(String[] account) {
        return account[0].substring(0, account[0].indexOf('@'));
    }

    /** Main screen → groups tab → the group's detail. */
    static GroupDetailActivity openGroup(MainActivity main, String name) {
        tap(main.findViewById(R.id.navigation_group));
        tap(AppHarness.rowShowing(main.findViewById(R.id.circle_rv_content), name));
        GroupDetailActivity detail = AppHarness.next();
        AppHarness.idle(1000);
        return detail;
    }

    /** The group detail's publish button: the composer. */
    static PublishActivity compose(GroupDetailActivity detail) {
        tap(detail.findViewById(R.id.fab));
        return AppHarness.next();
    }

    /**
     * Types into the composer; the soft keyboard comes up (the window's visible frame shrinks for
     * a moment), and with it the attachment bar, which is returned.
     */
    static View type(PublishActivity publish, String text) {
        EditText edit = publish.findViewById(R.id.publish_edit);
        edit.setText(text);
        edit.setSelection(text.length());
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        Rect frame = new Rect();
        publish.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        display.setHeight(frame.height() / 2);
        publish.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        display.setHeight(frame.height());
        return AppHarness.popup().getContentView();
    }

    /** A picture file written for the picker to hand back (each name its own colour). */
    static String picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        BufferedImage image = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, name.hashCode() & 0xffffff);
        ImageIO.write(image, "png", file);
        return file.getPath();
    }

    /** The picture picker the app opened answers with these pictures; their uploads then run. */
    static void pick(Activity activity, String... names) throws IOException {
        answerPicker(activity, names);
        AppHarness.idle(1500);
    }

    /** The picture picker the app opened answers with these pictures (the uploads start 1 s later). */
    static void answerPicker(Activity activity, String... names) throws IOException {
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        List<LocalMedia> picked = new ArrayList<>();
        for (String name : names) {
            LocalMedia media = new LocalMedia();
            media.setPath(picture(name));
            picked.add(media);
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    /** The activity that was started for a result finished: its result reaches the caller. */
    static void returnTo(Activity caller, Activity callee) {
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(),
                shadowOf(callee).getResultIntent());
    }

    /** Publishes; a first post of the day shows the award first, which the person closes. */
    static void publish(PublishActivity publish) {
        tap(publish.findViewById(R.id.publish_finish));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(AwardActivity.class.getName())) {
            Activity award = AppHarness.next();
            AppHarness.idle(1000);
            tap(award.findViewById(R.id.tv_btn_sure));
            AppHarness.idle(1000);
            returnTo(publish, award);
        }
        AppHarness.idle(1500);
    }

    static void tap(View view) {
        AppHarness.tap(view);
        AppHarness.idle(500);
    }
}
