package com.cydevia.miks.ui.edit.union;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.ui.group.GroupDetailActivity;
import com.cydevia.miks.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

public class UnionManagersTest extends AppTest {

    static String collect(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) b.append(((TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(collect(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) if (collect(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        return null;
    }

    static String rows(RecyclerView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) b.append("[").append(collect(list.getChildAt(i))).append("]");
        return b.toString();
    }

    @Test
    public void explore() throws Exception {
        String[] a = AppHarness.newAccount(), b = AppHarness.newAccount(), c = AppHarness.newAccount();
        String gid = AppHarness.api(a, "POST", "v1/groups", "{\"name\":\"Team\"}").getAsJsonObject().get("group_id").getAsString();
        AppHarness.api(b, "POST", "v1/groups/" + gid + "/users", "{}");
        AppHarness.api(c, "POST", "v1/groups/" + gid + "/users", "{}");
        String bName = b[0].substring(0, b[0].indexOf('@')), cName = c[0].substring(0, c[0].indexOf('@'));
        MainActivity main = AppHarness.signIn(a);
        AppHarness.tap(main.findViewById(R.id.navigation_group));
        AppHarness.idle(1000);
        AppHarness.tap(((RecyclerView) main.findViewById(R.id.circle_rv_content)).getChildAt(0));
        GroupDetailActivity gda = AppHarness.next();
        AppHarness.idle(1000);
        AppHarness.tap(gda.findViewById(R.id.group_iv_more));
        Activity settings = AppHarness.next();
        AppHarness.idle(500);
        AppHarness.tap(settings.findViewById(R.id.rl_group_union));
        Activity union = AppHarness.next();
        AppHarness.idle(500);
        System.out.println("union " + AppHarness.texts(union));
        AppHarness.tap(union.findViewById(R.id.rl_union_invite));
        Activity invite = AppHarness.next();
        AppHarness.idle(500);
        RecyclerView list = invite.findViewById(R.id.members_rv_content);
        System.out.println("invite " + rows(list));
        AppHarness.tap(rowWithText(list, bName).findViewById(R.id.iv_manage));
        AppHarness.tap(invite.findViewById(R.id.mine_setting_header_manage));
        AppHarness.idle(500);
        System.out.println("after invite " + rows(list));
        RecyclerView leaders = union.findViewById(R.id.rv_union_leader);
        System.out.println("union now " + AppHarness.texts(union) + rows(leaders));
        ((EditText) invite.findViewById(R.id.search_edit)).setText(cName.substring(0, 8) );
        AppHarness.idle(500);
        System.out.println("search " + rows(list));
        AppHarness.tap(rowWithText(list, cName).findViewById(R.id.iv_manage));
        AppHarness.tap(invite.findViewById(R.id.mine_setting_header_manage));
        AppHarness.idle(500);
        System.out.println("after search invite " + rows(list) + " " + rows(leaders));
        AppHarness.tap(rowWithText(leaders, bName).findViewById(R.id.iv_manage));
        AppHarness.idle(500);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppHarness.tap(pop.findViewById(R.id.union_remove));
        AppHarness.idle(500);
        pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        System.out.println("dialog " + collect(pop));
        AppHarness.tap(pop.findViewById(R.id.pop_check_sure));
        AppHarness.idle(500);
        System.out.println("union after remove " + AppHarness.texts(union) + rows(leaders));
    }
}
