// Stand-in for AgentWeb 4.0.x (com.just.agentweb.DefaultWebClient): only the enum the app names.
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        ASK
    }
}
