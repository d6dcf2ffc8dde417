package com.cydevia.miks;

import android.Manifest;
import android.app.Activity;

import com.cydevia.miks.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app from its launcher under Robolectric, with the server stand-in started on this
 * machine, and prints each screen the app's own code opens with the texts it shows. It asserts
 * nothing: `mvn -B test -Dtest=AppRun`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() {
        System.out.println("Server stand-in: " + AppHarness.server().baseUrl()
                + " (the app's debug screen takes this address)");
        // The person using the device grants what the app asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (activity != null) {
            AppHarness.idle(1000);
            System.out.println("Shown: " + activity.getClass().getSimpleName() + " " + AppHarness.texts(activity));
            activity = AppHarness.next();
        }
    }
}
