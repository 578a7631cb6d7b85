// Stand-in for AgentWeb 4.0.x (com.just.agentweb.IWebLayout), used raw by the app.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout {
    /** The view tree put into the AgentWeb parent. */
    ViewGroup getLayout();

    /** The WebView inside getLayout(). */
    WebView getWebView();
}
