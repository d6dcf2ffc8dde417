package com.cydevia.miks.ui.article;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.ui.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class ArticleDetailTest extends AppTest {

    @Test
    public void explore() throws Exception {
        String[] a = AppHarness.newAccount();
        String gid = AppHarness.api(a, "POST", "v1/groups", "{\"name\":\"Readers\"}").getAsJsonObject().get("group_id").getAsString();
        AppHarness.api(a, "POST", "v1/articles", "{\"group_id\":\"" + gid + "\",\"content\":\"Hello world\"}");
        MainActivity main = AppHarness.signIn(a);
        AppHarness.idle(1000);
        System.out.println("MAIN " + AppHarness.texts(main));
        RecyclerView rv = main.findViewById(R.id.square_rv_content);
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000);
        System.out.println("rows " + rv.getChildCount());
        AppHarness.tap(rv.getChildAt(0).findViewById(R.id.article_root));
        Activity art = AppHarness.next();
        AppHarness.idle(1000);
        System.out.println("ART " + art + " " + AppHarness.texts(art));
    }
}
