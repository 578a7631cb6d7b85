// Stand-in for AgentWeb 4.0.x (com.just.agentweb.AgentWeb): sets up a plain WebView (taken from
// the IWebLayout when one is given) inside a FrameLayout in the given parent, with the given
// clients and JavaScript on. Indicator, security, other-app and unknown-url options are accepted
// and not acted on.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class AgentWeb implements WebCreator, WebLifeCycle, JsInterfaceHolder {
    public enum SecurityType {
        STRICT_CHECK
    }

    private final FrameLayout parentLayout;
    private final WebView webView;

    private AgentWeb(AgentBuilder builder) {
        Activity activity = builder.activity;
        ViewGroup.LayoutParams match = new ViewGroup.LayoutParams(-1, -1);
        parentLayout = new FrameLayout(activity);
        if (builder.webLayout != null && builder.webLayout.getWebView() != null) {
            webView = builder.webLayout.getWebView();
            parentLayout.addView(builder.webLayout.getLayout(), match);
        } else {
            webView = new WebView(activity);
            parentLayout.addView(webView, match);
        }
        // Only JavaScript is turned on, while AgentWeb's default settings also set DOM storage,
        // caching and more.
        webView.getSettings().setJavaScriptEnabled(true);
        if (builder.webViewClient != null) {
            webView.setWebViewClient(builder.webViewClient);
        }
        if (builder.webChromeClient != null) {
            webView.setWebChromeClient(builder.webChromeClient);
        }
        builder.parent.addView(parentLayout, builder.layoutParams);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /**
     * In AgentWeb, createAgentWeb and ready give a PreAgentWeb and go gives the AgentWeb, but here
     * all three give this object, so the WebView is already built and in the parent once
     * createAgentWeb returns.
     */
    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public WebCreator getWebCreator() {
        return this;
    }

    public WebLifeCycle getWebLifeCycle() {
        return this;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return this;
    }

    @Override
    public FrameLayout getWebParentLayout() {
        return parentLayout;
    }

    @Override
    public void onResume() {
        webView.onResume();
    }

    @Override
    public void onPause() {
        webView.onPause();
    }

    @Override
    public void onDestroy() {
        parentLayout.removeAllViews();
        webView.destroy();
    }

    @Override
    public JsInterfaceHolder addJavaObject(String name, Object obj) {
        webView.addJavascriptInterface(obj, name);
        return this;
    }

    /** Back goes one page back in the WebView's history when there is one. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private IWebLayout webLayout;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        /** The page's own error page is shown; the layout is not used. */
        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public AgentBuilder setWebLayout(IWebLayout webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            return this;
        }

        public AgentBuilder interceptUnkownUrl() {
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
