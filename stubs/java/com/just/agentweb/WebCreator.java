// Stand-in for AgentWeb 4.0.x (com.just.agentweb.WebCreator).
package com.just.agentweb;

import android.widget.FrameLayout;

public interface WebCreator {
    /** The frame that holds the web layout inside the AgentWeb parent. */
    FrameLayout getWebParentLayout();
}
