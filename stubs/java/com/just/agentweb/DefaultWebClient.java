// Stand-in for AgentWeb's API (com.just.agentweb), handing on to android.webkit.WebView.
package com.just.agentweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads http(s) links in the WebView; a link of another scheme opens another app only if the
 * OpenOtherPageWays allow it and unknown URLs are not intercepted. A main-frame error shows the
 * error view.
 */
public class DefaultWebClient extends WebViewClient {
    public enum OpenOtherPageWays {
        /** Ask first (here: open directly, as there is no prompt). */
        ASK,
        /** Never open other apps. */
        DISALLOW
    }

    private final Activity mActivity;
    private final OpenOtherPageWays mOpenOtherPageWays;
    private final boolean mInterceptUnknownUrl;
    private final AgentWeb mAgentWeb;

    DefaultWebClient(Activity activity, AgentWeb agentWeb, OpenOtherPageWays ways, boolean interceptUnknownUrl) {
        mActivity = activity;
        mAgentWeb = agentWeb;
        mOpenOtherPageWays = ways == null ? OpenOtherPageWays.ASK : ways;
        mInterceptUnknownUrl = interceptUnknownUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handle(request.getUrl());
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handle(Uri.parse(url));
    }

    private boolean handle(Uri uri) {
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        if (scheme.equals("http") || scheme.equals("https")) {
            return false;
        }
        if (mOpenOtherPageWays != OpenOtherPageWays.DISALLOW) {
            try {
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            } catch (ActivityNotFoundException ignored) {
                // No app takes it: fall through.
            }
        }
        return mInterceptUnknownUrl || mOpenOtherPageWays == OpenOtherPageWays.DISALLOW;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        mAgentWeb.hideErrorView();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame()) {
            mAgentWeb.showErrorView();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (failingUrl != null && failingUrl.equals(view.getUrl())) {
            mAgentWeb.showErrorView();
        }
    }
}
