package com.cydevia.miks.ui.publish;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.ui.group.GroupDetailActivity;
import com.cydevia.miks.ui.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** J22: publishing a post into a group. */
public class PublishTest extends AppTest {

    @Test
    public void explore() throws Exception {
        String[] a = AppHarness.newAccount();
        String gid = AppHarness.api(a, "POST", "v1/groups", "{\"name\":\"Writers\"}").getAsJsonObject().get("group_id").getAsString();
        MainActivity main = AppHarness.signIn(a);
        AppHarness.tap(main.findViewById(R.id.navigation_group));
        AppHarness.idle(1000);
        RecyclerView rv = main.findViewById(R.id.circle_rv_content);
        System.out.println("rows " + rv.getChildCount());
        AppHarness.tap(rv.getChildAt(0));
        GroupDetailActivity gda = AppHarness.next();
        AppHarness.idle(1000);
        System.out.println(AppHarness.texts(gda));
        AppHarness.tap(gda.findViewById(R.id.fab));
        Activity pub = AppHarness.next();
        AppHarness.idle(1000);
        System.out.println(pub + " " + AppHarness.texts(pub));
    }
}
