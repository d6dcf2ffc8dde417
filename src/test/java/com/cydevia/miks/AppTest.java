package com.cydevia.miks;

import com.cydevia.miks.api.dao.DaoManager;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.push.ActivityTracker;
import com.cydevia.miks.ui.main.MainActivity;
import com.cydevia.miks.util.BuglyManager;
import com.cydevia.miks.util.UserSessionUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * Base of the app's Robolectric tests. Robolectric gives each test a new Application but keeps the
 * app's static state, so what a process death would clear is cleared after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void setUpApp() {
        AppHarness.immediateSchedulers();
    }

    @After
    public void clearProcess() throws InterruptedException {
        awaitAppWorkers();
        MiksApplication.setUserInfoBean(null);
        MiksApplication.setCurrentNode(null);
        MiksApplication.setCurrentOrg(null);
        MiksApplication.setNodeInfoList(null);
        MiksApplication.setGroupInfos(null);
        UserSessionUtils.setLoggedIn(false);
        MainActivity.instance = null;
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(DaoManager.class, "mManager", null);
        ReflectionHelpers.setStaticField(ActivityTracker.class, "activityCount", 0);
        ActivityTracker.getInstance().setMainActivity(null);
        ActivityTracker.getInstance().setActivity(null);
        BuglyManager.upgradeInfo = null;
        ReflectionHelpers.setStaticField(com.cydevia.miks.clipboard.ClipboardWatcher.class, "popup", null);
    }

    /**
     * The app's worker threads (cache writes, glance inserts and uploads, push tokens) finish the work
     * they are in before the state they read is cleared; a process would keep them running.
     */
    private static void awaitAppWorkers() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end && appWorkerBusy()) {
            Thread.sleep(20);
        }
    }

    private static boolean appWorkerBusy() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() == Thread.currentThread()) {
                continue;
            }
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith("com.cydevia.miks.")) {
                    return true;
                }
            }
        }
        return false;
    }
}
