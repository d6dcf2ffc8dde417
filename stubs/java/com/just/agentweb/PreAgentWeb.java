// Stand-in for AgentWeb's API (com.just.agentweb), handing on to android.webkit.WebView.
package com.just.agentweb;

/** A built AgentWeb that has not loaded anything yet. */
public class PreAgentWeb {
    private final AgentWeb mAgentWeb;
    private boolean mReady;

    PreAgentWeb(AgentWeb agentWeb) {
        mAgentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        if (!mReady) {
            mAgentWeb.ready();
            mReady = true;
        }
        return this;
    }

    /** Loads url (after ready(), called here if it was not) and returns the AgentWeb. */
    public AgentWeb go(String url) {
        ready();
        return mAgentWeb.go(url);
    }
}
