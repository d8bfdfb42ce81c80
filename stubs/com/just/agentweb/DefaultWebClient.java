// Stand-in for AgentWeb's DefaultWebClient: only its choice of how pages of other apps are opened.
package com.just.agentweb;

public final class DefaultWebClient {
    private DefaultWebClient() {
    }

    public enum OpenOtherPageWays {
        /** A link with a scheme the web view can't show (another app's) is not opened. */
        DISALLOW
    }
}
