// Stand-in for AgentWeb's com.just.agentweb.WebChromeClient (not served), over android.webkit.
package com.just.agentweb;

import android.webkit.WebView;

/**
 * Drives AgentWeb's progress indicator.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {
    AgentWeb agentWeb;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        agentWeb.onProgress(newProgress);
    }
}
