package com.cydevia.miks.ui.main;

import android.app.Activity;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;

import org.junit.Test;

public class ScratchMainTest extends AppTest {

    @Test
    public void run() throws Exception {
        String[] account = AppHarness.newAccount();
        MainActivity main = AppHarness.signIn(account);
        AppHarness.idle(1000);
        System.out.println("MAIN " + AppHarness.texts(main));
        Activity next = AppHarness.next();
        System.out.println("NEXT " + next + " " + (next == null ? "" : AppHarness.texts(next)));
        int[] ids = {R.id.navigation_descory, R.id.navigation_group, R.id.navigation_message, R.id.navigation_mine, R.id.navigation_miks};
        for (int id : ids) {
            try {
                main.mainNavigation.setSelectedItemId(id);
                AppHarness.idle(1000);
                System.out.println("TAB " + AppHarness.texts(main));
            } catch (Throwable t) {
                t.printStackTrace(System.out);
            }
        }
    }
}
