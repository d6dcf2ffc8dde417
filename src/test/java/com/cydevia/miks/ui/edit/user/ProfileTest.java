/*
 * Tests the profile screen reached from the Mine tab: uploading an avatar from the picture picker,
 * changing the name, setting the server address, and changing the password, each checked against
 * the account info on the server. openProfile must run first, because it fills account and main,
 * which info() and the checks depend on. info() signs in with account[1], so the tests change that
 * element to decide which password the next server call uses. Screens started for a result are
 * driven by hand: the started intent is captured, the screen is built or its result is faked, and
 * the result is delivered back to the profile.
 */
package com.cydevia.miks.ui.edit.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.api.dao.UserDaoManager;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.ui.main.MainActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The profile (MineSettingActivity) reached from the Mine tab: avatar, name, password. */
public class ProfileTest extends AppTest {

    /**
     * Holds the email in [0] and the password in [1], which info() uses for each server call.
     */
    private String[] account;
    /**
     * Kept so that a new name can also be looked for on the main screen.
     */
    private MainActivity main;

    private MineSettingActivity openProfile() throws Exception {
        account = AppHarness.newAccount();
        String uid = info().get("out_uid").getAsString();
        AppHarness.api(account, "POST", "v3/users/" + uid + "/tags", "{\"tags\":[\"a\",\"b\",\"c\"]}");
        main = AppHarness.signIn(account);
        AppHarness.idle(500);
        main.findViewById(R.id.navigation_mine).performClick();
        AppHarness.idle(500);
        AppHarness.tap(main.findViewById(R.id.mine_user));
        return AppHarness.next();
    }

    private JsonObject info() throws IOException {
        return AppHarness.api(account, "GET", "v1/account/email/base/info", null).getAsJsonObject();
    }

    @Test
    public void avatarFromThePickerIsUploadedAndSet() throws Exception {
        MineSettingActivity profile = openProfile();
        AppHarness.tap(profile.findViewById(R.id.mine_setting_avatar));
        // The picker is started for a result, and its intent is captured so that the result can be
        // delivered against it.
        Intent picker = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", picker.getComponent().getClassName());

        // The picker hands back the cropped, compressed picture it wrote.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a small 8×8 PNG for the picker to return.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Both the path and the compressed path point at the written file, and the media is marked
        // compressed.
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setCompressPath(picture.getPath());
        media.setCompressed(true);
        // The picker's result goes back to the profile with RESULT_OK and the media list packed by
        // putIntentResult.
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        AppHarness.idle(500);
        // The size the server stores for head_img equals the file's length, so the picked file is
        // what was uploaded.
        assertEquals(Long.valueOf(picture.length()), Long.valueOf(info().getAsJsonObject("head_img").get("size").getAsLong()));
    }

    private static void changeName(MineSettingActivity profile, String name) {
        AppHarness.tap(profile.findViewById(R.id.mine_setting_name));
        Intent intent = shadowOf(profile).getNextStartedActivityForResult().intent;
        // The name screen is built from the captured intent, so it starts with exactly the extras
        // the profile sent.
        ChangeNameActivity change = org.robolectric.Robolectric.buildActivity(ChangeNameActivity.class, intent).setup().get();
        ((EditText) change.findViewById(R.id.edit_name)).setText(name);
        AppHarness.tap(change.findViewById(R.id.header_change));
        assertTrue(change.isFinishing());
        // The name screen's own result code and intent are passed back to the profile as its
        // activity result.
        shadowOf(profile).receiveResult(intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        AppHarness.idle(500);
    }

    @Test
    public void changeNameShowsAndStoresTheNewName() throws Exception {
        MineSettingActivity profile = openProfile();
        changeName(profile, "Ada Lovelace");
        assertTrue(AppHarness.texts(profile).contains("Ada Lovelace"));
        assertEquals("Ada Lovelace", info().get("name").getAsString());
        assertTrue(AppHarness.texts(main).contains("Ada Lovelace"));

        // A blank name is refused, and the one shown stays.
        changeName(profile, "   ");
        assertEquals(profile.getString(R.string.toast_change_failed), AppHarness.toast());
        assertTrue(AppHarness.texts(profile).contains("Ada Lovelace"));
        assertEquals("Ada Lovelace", info().get("name").getAsString());
    }

    @Test
    public void serverSettingFromTheProfileKeepsTheSession() throws Exception {
        MineSettingActivity profile = openProfile();
        // The same server under another address, so a changed getApi() shows the new setting took
        // effect.
        String api = AppHarness.server().baseUrl().replace("127.0.0.1", "localhost");
        AppHarness.setServer(profile.findViewById(R.id.mine_setting_header_title), api);
        AppHarness.idle(500);
        assertEquals(api, MiksApplication.getApi());

        // The name change succeeds after the address change, so the session survived it.
        changeName(profile, "Grace Hopper");
        assertEquals(profile.getString(R.string.toast_change_success), AppHarness.toast());
        assertEquals("Grace Hopper", info().get("name").getAsString());
    }

    private ChangePwdActivity openChangePassword(MineSettingActivity profile, String old, String now) {
        AppHarness.tap(profile.findViewById(R.id.mine_setting_changepwd));
        ChangePwdActivity change = AppHarness.next();
        ((EditText) change.findViewById(R.id.change_pwd_old)).setText(old);
        ((EditText) change.findViewById(R.id.change_pwd_new)).setText(now);
        // On this screen the submit button has this id.
        AppHarness.tap(change.findViewById(R.id.register_card_register));
        AppHarness.idle(500);
        return change;
    }

    @Test
    public void changePasswordSignsInWithTheNewOne() throws Exception {
        MineSettingActivity profile = openProfile();
        ChangePwdActivity change = openChangePassword(profile, account[1], "newSecret1");
        assertTrue(change.isFinishing());
        assertEquals(change.getString(R.string.toast_change_success), AppHarness.toast());
        // After the change, the stored login user has no password.
        assertNull(UserDaoManager.getLoginUser(change).getPassword()); // not kept on the device
        // From here on info() signs in with the new password.
        account[1] = "newSecret1";
        info(); // signs in with the new password
    }

    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        MineSettingActivity profile = openProfile();
        ChangePwdActivity change = openChangePassword(profile, "not-my-password", "newSecret1");
        // A wrong old password leaves the screen open.
        assertFalse(change.isFinishing());
        assertEquals("原密码错误", AppHarness.toast()); // the stand-in's refusal, as the app shows it
        info(); // the old password still signs in
        // Switching info() to the new password must make it fail, which proves the password wasn't
        // changed.
        account[1] = "newSecret1";
        try {
            info();
            fail("the new password must not sign in");
        } catch (IOException expected) {
        }
    }
}
