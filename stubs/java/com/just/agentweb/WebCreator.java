// Stand-in for AgentWeb's API (com.just.agentweb), handing on to android.webkit.WebView.
package com.just.agentweb;

import android.webkit.WebView;
import android.widget.FrameLayout;

/** Gives access to the WebView AgentWeb made and the layout that holds it. */
public interface WebCreator {
    WebView getWebView();

    FrameLayout getWebParentLayout();
}
