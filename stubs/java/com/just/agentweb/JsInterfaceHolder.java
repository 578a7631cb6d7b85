// Stand-in for AgentWeb 4.0.x (com.just.agentweb.JsInterfaceHolder).
package com.just.agentweb;

public interface JsInterfaceHolder {
    /** Makes obj reachable from the page's JavaScript as window.name. */
    JsInterfaceHolder addJavaObject(String name, Object obj);
}
