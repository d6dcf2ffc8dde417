// Stand-in for AgentWeb's API (com.just.agentweb), handing on to android.webkit.WebView.
package com.just.agentweb;

/** A built AgentWeb that has not loaded anything yet. */
public class PreAgentWeb {
    private final AgentWeb mAgentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        mAgentWeb = agentWeb;
    }

    /** Builds the views (once: AgentWeb.ready() does nothing the second time). */
    public PreAgentWeb ready() {
        mAgentWeb.ready();
        return this;
    }

    /** Loads url (after ready(), called here if it was not) and returns the AgentWeb. */
    public AgentWeb go(String url) {
        ready();
        return mAgentWeb.go(url);
    }
}
