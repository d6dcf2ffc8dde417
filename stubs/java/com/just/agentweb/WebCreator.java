// Stand-in for AgentWeb's API (com.just.agentweb), handing on to android.webkit.WebView.
package com.just.agentweb;

import android.webkit.WebView;

/** Gives access to the WebView AgentWeb made. */
public interface WebCreator {
    WebView getWebView();
}
