/*
 * Tests two ways into the web page screen from an article's link area. In one, an article with a
 * link loads that URL. In the other, an article with one uploaded file has the file downloaded
 * into the external cache, opened with a view intent and shared. Each test creates its own account
 * and group through the server API, signs in, opens row 0 of the Square feed and taps the link
 * area. webView finds the page's WebView by walking the window's view tree.
 */
package com.cydevia.miks.ui.article;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cydevia.miks.AppHarness;
import com.cydevia.miks.AppTest;
import com.cydevia.miks.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static com.cydevia.miks.AppHarness.string;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A link's page, and an attached file downloaded, opened and shared. */
public class WebViewTest extends AppTest {

    /**
     * Depth-first search: returns the view itself if it is a WebView, otherwise the first WebView
     * found among the children in index order. Returns null for a leaf that is not a WebView, or
     * when no child holds one.
     */
    static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsTheLinkedPage() throws Exception {
        String[] a = AppHarness.newAccount();
        // The test relies on this new article being row 0 of the Square feed for the signed-in
        // account.
        Steps.article(a, Steps.group(a, "Links"), "see link", "http://example.org/page", null, null);
        ArticleActivity article = Steps.openFromSquare(AppHarness.signIn(a), 0);
        assertEquals("example.org/page", Steps.text(article, R.id.title_article));

        Steps.tap(article.findViewById(R.id.article_link));
        WebViewActivity page = AppHarness.next();
        // The page's WebView has no id to look it up by, so it is found by searching down from the
        // decor view.
        assertEquals("http://example.org/page", shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl());
        assertTrue(page.findViewById(R.id.link_iv_share).isShown());
    }

    @Test
    public void downloadsOpensAndSharesTheFile() throws Exception {
        // Fourteen bytes that start with a PDF header; the open intent below is expected to carry
        // application/pdf for this file.
        byte[] pdf = "%PDF-1.4 hello".getBytes("UTF-8");
        String[] a = AppHarness.newAccount();
        Steps.article(a, Steps.group(a, "Files"), "see file", null, "report.pdf", pdf);
        ArticleActivity article = Steps.openFromSquare(AppHarness.signIn(a), 0);

        Steps.tap(article.findViewById(R.id.article_link));
        WebViewActivity page = AppHarness.next();
        assertEquals("report.pdf", Steps.text(page, R.id.tv_file_name));
        File file = new File(page.getExternalCacheDir(), "report.pdf");
        // The download finishes asynchronously: wait until the size label is filled and the cached
        // file holds all 14 bytes, so the byte comparison never reads a partial file.
        AppHarness.waitFor(() -> !Steps.text(page, R.id.tv_file_size).isEmpty() && file.length() == pdf.length);
        assertArrayEquals(pdf, Files.readAllBytes(file.toPath()));

        // On this screen, tapping login_card_login starts an ACTION_VIEW intent for the downloaded
        // file.
        Steps.tap(page.findViewById(R.id.login_card_login));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());

        // installWeChat must run before the share popup is used; btn_share_weixin in that popup
        // then reports success by toast.
        AppHarness.installWeChat();
        Steps.tap(page.findViewById(R.id.link_iv_share));
        Steps.tap(AppHarness.popup().getContentView().findViewById(R.id.btn_share_weixin));
        assertEquals(string(R.string.share_success), AppHarness.toast());
    }
}
