package com.cydevia.miks.ui.edit;

import android.app.Activity;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.ui.main.MainActivity;

import org.junit.Test;

public class SettingsProbeTest extends AppTest {
    @Test
    public void probe() throws Exception {
        MainActivity main = AppHarness.signIn(AppHarness.newAccount());
        AppHarness.idle(1000);
        main.findViewById(R.id.navigation_mine).performClick();
        AppHarness.idle(1000);
        System.out.println("MAIN " + AppHarness.texts(main));
        AppHarness.tap(main.findViewById(R.id.mine_sys_setting));
        Activity s = AppHarness.next();
        System.out.println("SETTINGS " + s + " " + AppHarness.texts(s));
        AppHarness.tap(main.findViewById(R.id.mine_user));
        Activity u = AppHarness.next();
        System.out.println("PROFILE " + u + " " + AppHarness.texts(u));
    }
}
