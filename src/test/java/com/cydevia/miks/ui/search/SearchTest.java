package com.cydevia.miks.ui.search;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.cydevia.miks.ui.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class SearchTest extends AppTest {

    @Test
    public void explore() throws Exception {
        String[] account = AppHarness.newAccount();
        MainActivity main = AppHarness.signIn(account);
        AppHarness.idle(1000);
        AppHarness.tap(main.findViewById(R.id.iv_search));
        SearchActivity search = AppHarness.next();
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText("user");
        AppHarness.idle(500);
        System.out.println("TEXTS1 " + AppHarness.texts(search));
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHarness.idle(1000);
        System.out.println("TEXTS2 " + AppHarness.texts(search));
    }
}
