/*
 * Launch screen that decides where the app starts. checkLaunchState clears the first-run flag for
 * anyone with a local login and sends logged-in users straight to MainActivity. Everyone else goes
 * to navigateToNextPage, but on a first run only after a half-second delay and a request for
 * storage and camera permission. The handler carries that delayed step and is emptied in
 * onDestroy.
 */
package com.cydevia.miks.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydevia.miks.R;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.ui.main.MainActivity;
import com.cydevia.miks.ui.splash.GuideActivity;
import com.cydevia.miks.util.PrefsUtil;
import com.cydevia.miks.util.UserSessionUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class SplashActivity extends BaseActivity {
    private static final String TAG = SplashActivity.class.getSimpleName();
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Message 1 is the only one handled; checkLaunchState posts it with a 500 ms delay.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    showClipPopup();
                }
            }
        };
        checkLaunchState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending messages keeps the delayed permission request from running after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    private void checkLaunchState() {
        if (UserSessionUtils.hasLocalLogin(this)) {
            PrefsUtil.setFirstRun(this, false);
        }
        if (PrefsUtil.isFirstRun(this)) {
            handler.sendEmptyMessageDelayed(1, 500);
        } else {
            if (UserSessionUtils.isLoggedIn()) {
                Intent intent2 = new Intent(this, MainActivity.class);
                // The "mi_push" bundle is forwarded to MainActivity only when the launching intent
                // carries one.
                if (getIntent().getBundleExtra("mi_push") != null)
                    intent2.putExtra("mi_push", getIntent().getBundleExtra("mi_push"));
                startActivity(intent2);
                finish();
            } else {
                navigateToNextPage();
            }
        }
    }

    /**
     * Every branch starts the next screen and then finishes this activity.
     */
    private void navigateToNextPage() {
        if (PrefsUtil.isFirstRun(this)) {
            Intent intent = new Intent(this, GuideActivity.class);
            startActivity(intent);
        } else {
            if (UserSessionUtils.isLoggedIn()) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, LaunchActivity.class);
                startActivity(intent);
            }
        }
        finish();
    }

    @SuppressLint("CheckResult")
    public void showClipPopup() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe((Consumer<Boolean>) permission -> {
                    navigateToNextPage();
                });
    }
}
