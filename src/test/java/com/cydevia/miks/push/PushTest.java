/*
 * Exercises push handling end to end against the harness server. signInWithAPost creates an
 * account with a public group and one article, then signs in, which registers the device; the
 * tests read the server's device table keyed by the device UUID to see which push service
 * registered it. Notices are delivered by broadcasting the push SDK's own intent to the app, first
 * as arrived (badge) and then as clicked (which screen opens). The per-test fields hold the
 * account and ids so notice builds payloads that point at real content.
 */
package com.cydevia.miks.push;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.push.mipush.PermissionActivity;
import com.cydevia.miks.ui.SplashActivity;
import com.cydevia.miks.ui.article.ArticleActivity;
import com.cydevia.miks.ui.group.GroupDetailActivity;
import com.cydevia.miks.ui.main.MainActivity;
import com.cydevia.miks.util.DeviceUtils;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push registration through the Xiaomi/Huawei stand-ins, notices arriving and tapped. */
public class PushTest extends AppTest {

    /**
     * Set by signInWithAPost; index 0 is the email and index 1 the password, as the login tests
     * use them.
     */
    private String[] me;
    private String groupId;
    private String articleId;

    /** Signs in as an account (labels chosen) that has a public group with one post in it. */
    private MainActivity signInWithAPost() throws Exception {
        me = AppHarness.newAccount();
        AppHarness.api(me, "POST", "v3/users/" + AppHarness.uid(me) + "/tags", "{\"tags\":[\"a\",\"b\",\"c\"]}");
        // The group and article ids come from the server's replies and are kept for the notice
        // payloads.
        groupId = AppHarness.api(me, "POST", "v1/groups", "{\"name\":\"Push readers\",\"public_type\":1}")
                .getAsJsonObject().get("group_id").getAsString();
        articleId = AppHarness.api(me, "POST", "v1/articles", "{\"group_id\":\"" + groupId
                + "\",\"content\":\"Pushed post\"}").getAsJsonObject().get("article_id").getAsString();
        MainActivity main = AppHarness.signIn(me);
        // Lets the sign-in's follow-up work, including push registration, run before the test
        // reads the server.
        AppHarness.idle(500);
        return main;
    }

    /** What the push SDK hands the app's receiver: a notice arrived or tapped, with its payload. */
    private static void push(String event, String content) {
        MiPushMessage message = new MiPushMessage();
        message.setContent(content);
        Application app = RuntimeEnvironment.getApplication();
        // setPackage keeps the broadcast inside the app, so the app's own PushMessageReceiver gets
        // it just as the SDK would deliver it.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message).putExtra(PushMessageReceiver.EXTRA_EVENT, event));
        AppHarness.idle(500);
    }

    /**
     * notify_type picks what a tap opens: the tests use "0" for the article and "7" for the group.
     */
    private String notice(String type) {
        return "{\"aps\":{\"notify_type\":\"" + type + "\",\"article_id\":\"" + articleId
                + "\",\"group_id\":\"" + groupId + "\",\"notify_id\":\"1\"}}";
    }

    @Test
    public void signInRegistersTheDeviceThroughMiPush() throws Exception {
        signInWithAPost();
        Map<String, String> device = AppHarness.server().devices().get(DeviceUtils.getDeviceUuid());
        assertEquals(AppHarness.uid(me), device.get("user_id"));
        // Device type "1" marks the MiPush route; the Huawei test expects "2".
        assertEquals("1", device.get("device_type"));
        // The id the server stores under apns_id must be the MiPush registration id the client
        // holds.
        assertEquals(com.xiaomi.mipush.sdk.MiPushClient.getRegId(RuntimeEnvironment.getApplication()), device.get("apns_id"));
    }

    @Test
    public void onAHuaweiDeviceSignInRegistersThroughHms() throws Exception {
        // With a Huawei manufacturer the app takes the HMS route instead of MiPush.
        ShadowBuild.setManufacturer("HUAWEI");
        signInWithAPost();
        Map<String, String> device = null;
        // HMS registration finishes later, so this polls up to 50 rounds of a 100 ms sleep plus
        // idling until the server lists the device with type "2".
        for (int i = 0; i < 50 && (device == null || !"2".equals(device.get("device_type"))); i++) {
            Thread.sleep(100);
            AppHarness.idle(100);
            device = AppHarness.server().devices().get(DeviceUtils.getDeviceUuid());
        }
        assertEquals("2", device.get("device_type"));
        assertEquals(AppHarness.uid(me), device.get("user_id"));
    }

    @Test
    public void arrivingNoticeUpdatesTheBadgeAndTappingItOpensItsArticleOrGroup() throws Exception {
        MainActivity main = signInWithAPost();
        TextView badge = main.findViewById(R.id.view_badge);
        // No notices yet, so the badge starts hidden.
        assertEquals(View.GONE, badge.getVisibility());

        // Someone comments on my post: the push service tells the app.
        String[] other = AppHarness.newAccount();
        AppHarness.api(other, "POST", "v1/articles/" + articleId + "/comments", "{\"content\":\"Nice\",\"comment_type\":1}");
        // An arrived notice only bumps the badge; 0 unread becomes 1.
        push(PushMessageReceiver.EVENT_ARRIVED, notice("0"));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());

        push(PushMessageReceiver.EVENT_CLICKED, notice("0"));
        ArticleActivity article = AppHarness.next();
        AppHarness.idle(500);
        assertTrue(AppHarness.texts(article).contains("Pushed post"));

        // Type "7" leads to the group screen instead of the article.
        push(PushMessageReceiver.EVENT_CLICKED, notice("7"));
        GroupDetailActivity group = AppHarness.next();
        AppHarness.idle(500);
        assertTrue(AppHarness.texts(group).contains("Push readers"));
    }

    @Test
    public void tappedNoticeStartsTheAppWhenItIsNotRunning() throws Exception {
        signInWithAPost();
        // The process dies; the stored sign-in stays.
        clearProcess();
        MiksApplication app = (MiksApplication) RuntimeEnvironment.getApplication();
        // Runs Application.onCreate again, as a fresh process would before the tap is delivered.
        app.onCreate();

        push(PushMessageReceiver.EVENT_CLICKED, notice("0"));
        // With no app running, a tap goes through the splash and main screens first, in that
        // order, and only then opens the article.
        assertTrue(AppHarness.next() instanceof SplashActivity);
        assertTrue(AppHarness.next() instanceof MainActivity);
        ArticleActivity article = AppHarness.next();
        AppHarness.idle(500);
        assertTrue(AppHarness.texts(article).contains("Pushed post"));
    }

    @Test
    public void permissionScreenAsksForWhatIsMissingAndStartsPush() throws Exception {
        signInWithAPost();
        Application app = RuntimeEnvironment.getApplication();
        String[] wanted = {Manifest.permission.READ_PHONE_STATE};
        // A broadcast carrying EXTRA_PERMISSIONS instead of a message makes the receiver open
        // PermissionActivity for those permissions.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_PERMISSIONS, wanted));
        AppHarness.idle(500);
        PermissionActivity permission = AppHarness.next();
        assertFalse(permission.isFinishing());
        assertEquals(wanted[0], shadowOf(permission).getLastRequestedPermission().requestedPermissions[0]);

        // push off first, so that the grant is seen to register the device again
        PushManager.unregisterAll();
        AppHarness.idle(500);
        assertFalse(AppHarness.server().devices().containsKey(DeviceUtils.getDeviceUuid()));
        // The grant is recorded before the result callback, so the activity sees the permission
        // held when it checks.
        shadowOf(app).grantPermissions(wanted);
        permission.onRequestPermissionsResult(shadowOf(permission).getLastRequestedPermission().requestCode, wanted,
                new int[]{PackageManager.PERMISSION_GRANTED});
        AppHarness.idle(500);
        assertTrue(permission.isFinishing());
        assertTrue(AppHarness.server().devices().containsKey(DeviceUtils.getDeviceUuid()));

        // Everything granted already: the screen closes at once.
        Intent again = new Intent(app, PermissionActivity.class).putExtra("permissions", wanted);
        // With every permission already held, the screen finishes during setup without asking.
        assertTrue(Robolectric.buildActivity(PermissionActivity.class, again).setup().get().isFinishing());
    }
}
