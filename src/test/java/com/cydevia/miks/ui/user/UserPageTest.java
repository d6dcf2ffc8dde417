package com.cydevia.miks.ui.user;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.ui.main.MainActivity;

import org.junit.Test;

public class UserPageTest extends AppTest {

    static String collect(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) b.append(((TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(collect(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    @Test
    public void explore() throws Exception {
        String[] a = AppHarness.newAccount(), b = AppHarness.newAccount();
        String gid = AppHarness.api(a, "POST", "v1/groups", "{\"name\":\"Makers\"}").getAsJsonObject().get("group_id").getAsString();
        String aid = AppHarness.api(a, "POST", "v1/articles", "{\"group_id\":\"" + gid + "\",\"content\":\"My first post\"}").getAsJsonObject().get("article_id").getAsString();
        AppHarness.api(a, "POST", "v1/collect", "{\"article_id\":\"" + aid + "\",\"group_id\":\"" + gid + "\"}");
        MainActivity main = AppHarness.signIn(a);
        AppHarness.tap(main.findViewById(R.id.navigation_mine));
        AppHarness.idle(1000);
        AppHarness.tap(main.findViewById(R.id.mine_article));
        Activity page = AppHarness.next();
        AppHarness.idle(1000);
        System.out.println("page " + page + " " + AppHarness.texts(page));
        RecyclerView arts = page.findViewById(R.id.rv_user_article);
        System.out.println("arts " + arts.getChildCount());
        AppHarness.tap(page.findViewById(R.id.tv_hint_add_demand));
        Activity demand = AppHarness.next();
        AppHarness.idle(500);
        System.out.println("demand " + AppHarness.texts(demand));
        ((EditText) demand.findViewById(R.id.demand_edit)).setText("Looking for a designer");
        AppHarness.tap(demand.findViewById(R.id.demand_card_update));
        AppHarness.idle(500);
        System.out.println("demand done " + demand.isFinishing() + " " + AppHarness.texts(page));
        AppHarness.tap(arts.getChildAt(0).findViewById(R.id.article_praise));
        AppHarness.idle(500);
        System.out.println("boost " + collect(arts.getChildAt(0)) + " server " + AppHarness.api(a, "GET", "v1/articles/" + aid, null).getAsJsonObject().get("boosts"));
        AppHarness.tap(main.findViewById(R.id.mine_collect));
        Activity collects = AppHarness.next();
        AppHarness.idle(1000);
        System.out.println("collects " + AppHarness.texts(collects));
    }
}
