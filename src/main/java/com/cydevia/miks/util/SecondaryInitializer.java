/*
 * Registers the WeChat API and starts Bugly with an upgrade listener and the develop-mode flag.
 * When Bugly reports an upgrade, the info is stored on BuglyManager and UpgradeActivity is opened.
 */
package com.cydevia.miks.util;

import android.app.Application;
import android.content.Intent;

import com.cydevia.miks.conf.MiksConfiguration;
import com.cydevia.miks.ui.UpgradeActivity;
import com.cydevia.miks.wechat.WeChatManager;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeListener;

/**
 * Second start-up step: the WeChat API and Bugly (crash reports and upgrade checks).
 */
public class SecondaryInitializer {

    private static final String WECHAT_APP_ID = "YOUR_WX_APP_ID";
    private static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    public static void init(final Application application) {
        WeChatManager.register(application, WECHAT_APP_ID);
        BuglyManager.init(application, new UpgradeListener() {
            @Override
            public void onUpgrade(int ret, UpgradeInfo upgradeInfo, boolean isManual, boolean isSilence) {
                // Stored even when null, so a check that finds no upgrade replaces earlier info.
                BuglyManager.upgradeInfo = upgradeInfo;
                if (upgradeInfo != null) {
                    Intent intent = new Intent(application, UpgradeActivity.class);
                    // The Application is not an activity, so starting one from it needs a new
                    // task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    application.startActivity(intent);
                }
            }
        }, BUGLY_APP_ID, MiksConfiguration.isDevelopMode());
    }
}
