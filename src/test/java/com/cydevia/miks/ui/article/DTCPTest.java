package com.cydevia.miks.ui.article;

import android.content.ClipboardManager;
import android.content.Context;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The copyright certificate of an article. */
public class DTCPTest extends AppTest {

    @Test
    public void showsTheRecordAndCopiesItsValues() throws Exception {
        String[] a = AppHarness.newAccount();
        String aid = Steps.article(a, Steps.group(a, "Readers"), "Hello world");
        JsonObject onServer = Steps.onServer(a, aid);
        // The record is fetched before signing in, so the screen's values can be compared with it
        // directly.
        JsonObject record = AppHarness.api(a, "GET", "v1/dtcp/metadata/" + onServer.get("dtcp_id").getAsString(), null)
                .getAsJsonObject();
        ArticleActivity article = Steps.openFromSquare(AppHarness.signIn(a), 0);

        Steps.tap(article.findViewById(R.id.article_dtcp));
        DTCPActivity certificate = AppHarness.next();
        assertEquals(record.get("block_num").getAsString(), Steps.text(certificate, R.id.tv_block_high));
        assertEquals(record.get("tx_hash").getAsString(), Steps.text(certificate, R.id.tv_block_adress));
        assertEquals(onServer.get("content_hash").getAsString(), Steps.text(certificate, R.id.tv_article_hash));

        Steps.tap(certificate.findViewById(R.id.header_hidden));
        assertTrue(AppHarness.popup().isShowing());
        AppHarness.popup().dismiss();

        Steps.tap(certificate.findViewById(R.id.tv_article_hash));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first clip item must hold the content hash exactly.
        assertEquals(onServer.get("content_hash").getAsString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Steps.tap(certificate.findViewById(R.id.tv_block_adress));
        // The link_url is the fixed explorer prefix followed by the transaction hash.
        assertEquals("https://ethplorer.io/tx/" + record.get("tx_hash").getAsString(),
                AppHarness.next().getIntent().getStringExtra("link_url"));
    }
}
