/*
 * Shows a web page inside the layout's container through AgentWeb. initData reads the url extra,
 * adds the login user id to forum article links, checks the network and then builds the web view.
 * The page title flows back into the title view, and every finished page gets an image click
 * script. Pause, resume and destroy go to AgentWeb before the activity's own handling, and keys
 * are offered to AgentWeb first.
 */
package cc.peltador.developer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.peltador.developer.utils.NetworkUtils;
import cc.peltador.developer.utils.StringUtils;

import butterknife.BindView;

import cc.peltador.developer.view.RefreshWebLayout;

import java.util.Locale;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;

public class BaseWebActivity extends BaseActivity {

    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;

    protected AgentWeb agentWeb;

    /**
     * Default value only; initData overwrites it with the intent's url extra.
     */
    protected String url = "http://techforum.example/";

    /**
     * 注入JavaScript
     */
    private void injectImageScript(WebView webView) {
        // Gives every img element a click handler that passes the image's source to openImage on a
        // window object named imagelistener, so image taps reach that object when the page exposes
        // one.
        String JS_PATTERN = "javascript:(function(){var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  {" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistener.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()";
        webView.loadUrl(JS_PATTERN);
    }

    /**
     * Accepts the forum domain itself or any subdomain of it, compared case-insensitively with
     * Locale.ROOT so the device language cannot change the result. A relative or unparsable link
     * has no host and yields false. The leading dot in the suffix check rejects hosts that merely
     * end in the same letters.
     */
    private boolean isForumHost(String link) {
        String host = Uri.parse(link).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("techforum.example") || host.endsWith(".techforum.example");
    }

    private void initAgentWeb(String url) {
        // Builds the web view inside mLinearLayout with a progress indicator, the two clients
        // below, an error page, strict security checks and the RefreshWebLayout, then loads the
        // url.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(new RefreshWebLayout(this))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Url
                .createAgentWeb()
                .ready()
                .go(url);
        // Runs after creation because the footer goes into AgentWeb's own parent layout, which
        // exists only once the web view is built.
        addPoweredByFooter(agentWeb.getWebCreator().getWebParentLayout());
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("Info", "BaseWebActivity onPageStarted");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Each finished page is a fresh document without the earlier handlers, so the script
            // is injected again every time.
            super.onPageFinished(view, url);
            //注入JavaScript
            injectImageScript(view);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("Info", "onResult:" + requestCode + " onResult:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Puts a small text, centered horizontally, on a dark background in the given frame. Adding it
     * at index 0 places it beneath the web view. Its top margin is 15dp converted to pixels and
     * rounded: density 2.75 gives 41.25 + 0.5 = 41.75, which truncates to 41.
     */
    protected void addPoweredByFooter(FrameLayout frameLayout) {
        //实例化
        TextView textView = new TextView(frameLayout.getContext());

        //设置文本
        textView.setText("技术由 techforum.example 提供");

        //设置文字样式
        textView.setTextSize(13);
        textView.setTextColor(Color.parseColor("#727779"));

        //设置背景色
        frameLayout.setBackgroundColor(Color.parseColor("#272b2d"));

        //设置布局参数
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,		//文本宽度
                FrameLayout.LayoutParams.WRAP_CONTENT		//文本高度
        );

        //居中对齐
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        //依据density对view设置TopMargin
        layoutParams.topMargin = (int) (15 * frameLayout.getContext().getResources().getDisplayMetrics().density + 0.5f);

        //最后把textView加入frameLayout
        frameLayout.addView(textView, 0, layoutParams);
    }


    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // tv_title is null once the bindings are cleared, and then the title is dropped.
            if (tv_title != null) {
                tv_title.setText(title);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_web;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // Expects the intent to carry an extras bundle holding the url string.
        url = getIntent().getExtras().getString("url");
        if (!StringUtils.isEmpty(url)) {
            // Only forum article links get the user id appended, with "&" when the URL already
            // has a query string and "?" when it has none.
            if (isForumHost(url.trim()) && url.contains("article")) {
                // For an article link whose query is id=5, the result ends in id=5&userId=
                // followed by the id; a link without a query gets ?userId= instead.
                url = url.trim() + (url.contains("?") ? "&" : "?") + "userId=" + getAppContext().getLoginUserId();
            } else {
                url = url.trim();
            }
            // With no network the web view is never built and agentWeb stays null, which the
            // lifecycle and key overrides check for.
            if (NetworkUtils.isNetworkAvailable(this)) {
                initAgentWeb(url);
            } else {
                showShortToast(getString(R.string.tip_network_not_valid));
            }
        } else {
            showShortToast("地址不可用,请检查");
        }

    }

    /**
     * Forwards to AgentWeb before super; skipped when the page was never built.
     */
    @Override
    public void onPause() {
        if (agentWeb != null) {
            if (agentWeb.getWebLifeCycle() != null) {
                agentWeb.getWebLifeCycle().onPause();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (agentWeb != null) {
            if (agentWeb.getWebLifeCycle() != null) {
                agentWeb.getWebLifeCycle().onResume();
            }
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null) {
            if (agentWeb.getWebLifeCycle() != null) {
                agentWeb.getWebLifeCycle().onDestroy();
            }
        }
        super.onDestroy();
    }

    /**
     * AgentWeb gets the key first; only keys it does not consume reach the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (agentWeb != null) {
            if (agentWeb.handleKeyEvent(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
