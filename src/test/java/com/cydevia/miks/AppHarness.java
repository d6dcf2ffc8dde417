package com.cydevia.miks;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cydevia.miks.ui.LaunchActivity;
import com.cydevia.miks.ui.LoginActivity;
import com.cydevia.miks.ui.main.MainActivity;
import com.cydevia.miks.util.CodecUtils;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests do in place of the device and the person: the server stand-in, accounts on it, the
 * next screen the app opened, and the texts a screen shows.
 */
public final class AppHarness {

    private static StubServer server;
    private static final AtomicInteger accounts = new AtomicInteger();

    private AppHarness() {
    }

    /** The server stand-in, started once for the run on a free port of this machine. */
    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
        }
        return server;
    }

    /**
     * Runs the app's background HTTP work at once, so that a test sees each answer as soon as the
     * main looper is idle.
     */
    public static void immediateSchedulers() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    /** The password as the app sends it (hashed three times by the app's own CodecUtils). */
    public static String hashed(String password) {
        return CodecUtils.encodeIfNotEmpty(CodecUtils.encodeIfNotEmpty(CodecUtils.encodeIfNotEmpty(password)));
    }

    /** A new, verified account on the stand-in: {email, password}. */
    public static String[] newAccount() throws IOException {
        int n = accounts.incrementAndGet();
        String email = "user" + n + "." + System.nanoTime() + "@example.com";
        String password = "secret" + n;
        call(null, "POST", "v1/account/email/register",
                "{\"email\":\"" + email + "\",\"password\":\"" + hashed(password) + "\",\"code\":\"\"}");
        server().verifyEmail(email);
        return new String[]{email, password};
    }

    /**
     * The launch screen, pointed at the stand-in the way a person does it: quick taps on the app
     * icon open the server setting, which takes the stand-in's address.
     */
    public static LaunchActivity launchOnServer() {
        immediateSchedulers();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        setServer(launch.findViewById(R.id.iv_app_icon), server().baseUrl());
        idle(1000);
        return launch;
    }

    /** Six quick taps on the view open the server setting, which takes the given address. */
    public static void setServer(View view, String api) {
        for (int i = 0; i < 6; i++) {
            view.performClick();
        }
        Activity debug = next();
        ((EditText) debug.findViewById(R.id.debug_edit_api)).setText(api);
        debug.findViewById(R.id.debug_btn_apply).performClick();
    }

    /** The email login screen, opened from the launch screen pointed at the stand-in. */
    public static LoginActivity openLogin() {
        LaunchActivity launch = launchOnServer();
        tap(launch.findViewById(R.id.card_email_login));
        return next();
    }

    /** Signs in by email from the launch screen and returns the main screen the app opens. */
    public static MainActivity signIn(String[] account) {
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.login_edit_email)).setText(account[0]);
        ((EditText) login.findViewById(R.id.login_edit_password)).setText(account[1]);
        idle(1000);
        tap(login.findViewById(R.id.login_card_login));
        idle(1000);
        return next();
    }

    /**
     * A person's tap: the app ignores taps that follow another within 300 ms of wall-clock time
     * (ClickThrottle), so a tap waits that long first.
     */
    public static void tap(View view) {
        try {
            Thread.sleep(310);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /** Lets delayed main-thread work run, as time passing on a device would. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the app's work on other threads (then posted to the main thread) happen, up to 5 s. */
    public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle(100);
        }
    }

    /** One of the app's strings. */
    public static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The activity the app started last, created and shown, or null when it started none. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a screen shows, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts shown under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Set-up over the stand-in's HTTP API as the given account (signs in for the call): the reply's
     * "data". json may be null (no body).
     */
    public static com.google.gson.JsonElement api(String[] account, String method, String path, String json)
            throws IOException {
        return call(sessionKey(account), method, path, json);
    }

    /** Signs in on the stand-in as the given account (set-up only): its Sessionkey. */
    public static String sessionKey(String[] account) throws IOException {
        return call(null, "POST", "v1/account/email/login", "{\"email\":\"" + account[0]
                + "\",\"password\":\"" + hashed(account[1]) + "\"}").getAsJsonObject().get("session_key").getAsString();
    }

    /** The account's out_uid on the stand-in. */
    public static String uid(String[] account) throws IOException {
        return api(account, "GET", "v1/account/email/base/info", null).getAsJsonObject().get("out_uid").getAsString();
    }

    private static com.google.gson.JsonElement call(String session, String method, String path, String json)
            throws IOException {
        Request.Builder request = new Request.Builder().url(server().baseUrl() + path)
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json));
        if (session != null) {
            request.header("Sessionkey", session);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            String body = response.body().string();
            if (!response.isSuccessful()) {
                throw new IOException(path + ": " + response.code() + " " + body);
            }
            return com.google.gson.JsonParser.parseString(body).getAsJsonObject().get("data");
        }
    }

    /** Uploads a file as the given account (set-up only, POST /v1/file) and returns its file_id. */
    public static String uploadFile(String[] account, String name, byte[] bytes) throws IOException {
        String key = sessionKey(account);
        RequestBody body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("files", name, RequestBody.create(MediaType.parse("application/octet-stream"), bytes)).build();
        Request request = new Request.Builder().url(server().baseUrl() + "v1/file").header("Sessionkey", key).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonArray("data").get(0).getAsJsonObject().get("file_id").getAsString();
        }
    }

    /** The text of the last toast the app showed (its toasts are custom views), or null if none. */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    /** The app settings, opened from the main screen's Mine tab. */
    public static <T extends Activity> T openSettings(MainActivity main) {
        idle(500);
        main.findViewById(R.id.navigation_mine).performClick();
        idle(500);
        tap(main.findViewById(R.id.mine_sys_setting));
        return next();
    }

    /** The popup window shown last (menus, dialogs and bars the app shows as popups). */
    public static android.widget.PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Makes the WeChat app present on the device, so that the app shares to it and signs in with it. */
    public static void installWeChat() {
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The row of a list that shows the given text (the list laid out as on a tall screen), or null. */
    public static View rowShowing(androidx.recyclerview.widget.RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 4, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920 * 4);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> shown = new ArrayList<>();
            collect(list.getChildAt(i), shown);
            if (shown.contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
