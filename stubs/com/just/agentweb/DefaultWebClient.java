// Stand-in for AgentWeb's com.just.agentweb.DefaultWebClient (not served): only the enum SignWebFragment names.
package com.just.agentweb;

public class DefaultWebClient {
    /** How links to other apps are opened. */
    public enum OpenOtherPageWays {
        ASK
    }
}
