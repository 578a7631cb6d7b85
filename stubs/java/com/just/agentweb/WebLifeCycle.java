// Stand-in for AgentWeb 4.0.x (com.just.agentweb.WebLifeCycle).
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
