/*
 * Gives AgentWeb a TwinklingRefreshLayout as the page container and the WebView found inside it,
 * so the web content sits in that layout's pure-scroll mode.
 */
package cc.peltador.developer.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.just.agentweb.IWebLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import cc.peltador.developer.R;

public class RefreshWebLayout implements IWebLayout{

    private WebView webView=null;
    private final TwinklingRefreshLayout refreshLayout;

    public RefreshWebLayout(Activity activity){
        // Inflated without a parent, so the root is detached and its XML layout attributes are not
        // applied.
        refreshLayout = (TwinklingRefreshLayout) LayoutInflater.from(activity).inflate(R.layout.layout_refreshlayout, null);
        refreshLayout.setPureScrollModeOn();
        webView= (WebView) refreshLayout.findViewById(R.id.web_content);
    }
    @Override
    public ViewGroup getLayout() {
        return refreshLayout;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }
}
