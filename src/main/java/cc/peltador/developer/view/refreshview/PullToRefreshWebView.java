/*
 * Wraps a progress-showing web view in the pull-to-refresh base. Pulling down is accepted only
 * while the page is scrolled to its top, and the refresh ends when the page reports full load
 * progress. Pull-up loading is switched off in the constructor, and isReadyForPullUp returns
 * false, so onScrollStateChanged never reaches startLoading from scrolling. When scroll loading is
 * enabled, a footer is created once and returned by getFooterLoadingLayout. setHasMoreData(false)
 * marks that footer as having no more data, and canLoadMore reads this state back.
 */
package cc.peltador.developer.view.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;

import cc.peltador.developer.view.ProgressWebView;

/**
 * 带底部菊花功能的WebView，
 */
public class PullToRefreshWebView extends PullToRefreshBase<ProgressWebView>
        implements OnScrollListener {

    /**
     * Null until the first setScrollLoadEnabled(true), then kept for the life of the view;
     * canLoadMore treats null as still able to load.
     */
    private LoadingLayout footerLayout;
    /**
     * Optional listener that receives every scroll event after this class has done its own check;
     * null means nothing is forwarded.
     */
    private OnScrollListener scrollListener;

    /**
     * Same instance the base keeps as refreshableView; stored here so the chrome client can reach
     * its progress bar.
     */
    private ProgressWebView webView;

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * defStyle is accepted but not passed on to the base constructor.
     */
    public PullToRefreshWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        // Only pull-down refresh stays active; pulling up from the bottom edge is turned off.
        setPullLoadEnabled(false);
    }

    /**
     * 是否可以加载更多. 如果footer不存在或者状态不是没有更多数据时,返回true.
     */
    private boolean canLoadMore() {
        // With no footer, load-more has never been limited, so this returns true.
        return footerLayout == null
                || footerLayout.getState() != LoadingStates.State.NO_MORE_DATA;
    }

    @Override
    protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
        return new HeaderLoadingLayout(context);
    }

    @Override
    protected ProgressWebView createRefreshableView(Context context, AttributeSet attrs) {
        webView = new ProgressWebView(context, attrs);
        // Gives the web view the standard list id.
        webView.setId(android.R.id.list);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        webView.setLayoutParams(lp);
        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the load is done, so the bar is hidden and any running pull-down refresh
                // is ended. For example, 40 re-shows a hidden bar and sets it to 40.
                if (newProgress == 100) {
                    webView.getProgressbar().setVisibility(GONE);
                    onPullDownRefreshComplete();
                } else {
                    if (webView.getProgressbar().getVisibility() == GONE)
                        webView.getProgressbar().setVisibility(VISIBLE);
                    webView.getProgressbar().setProgress(newProgress);
                }
                // The default chrome client handling still runs after the bar update.
                super.onProgressChanged(view, newProgress);
            }

        });
        return webView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        // A pull-down may start only at offset 0; any positive scroll offset lets the web view
        // scroll instead.
        return refreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullUp() {
        // Always false, so this view never begins a pull-up load on its own.
        return false;
    }

    @Override
    public LoadingLayout getFooterLoadingLayout() {
        // With scroll loading on, the lazily created footer takes the place of the base class
        // footer.
        if (isScrollLoadEnabled()) {
            return footerLayout;
        }
        return super.getFooterLoadingLayout();
    }

    @Override
    protected void startLoading() {
        // The base class starts loading first; the footer shows the refreshing state only if it
        // has been created.
        super.startLoading();
        if (footerLayout != null) {
            footerLayout.setState(LoadingStates.State.REFRESHING);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Idle and fling states both qualify, but only while scroll loading is on and the footer
        // is not marked no-more-data; isReadyForPullUp makes the final decision.
        if (isScrollLoadEnabled() && canLoadMore()) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                if (isReadyForPullUp()) {
                    startLoading();
                }
            }
        }

        // Forwarded whether or not a load was started above.
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * 设置没有更多数据了, 不让上拉
     */
    public void setHasMoreData(boolean hasMoreData) {
        // Passing true does nothing here; an earlier no-more-data state is not cleared.
        if (!hasMoreData) {
            if (footerLayout != null) {
                footerLayout.setState(LoadingStates.State.NO_MORE_DATA);
            }
            // With scroll loading on, this returns footerLayout again, so the same footer gets the
            // state twice. Otherwise the base footer is marked.
            LoadingLayout originalLoadingLayout = getFooterLoadingLayout();
            if (originalLoadingLayout != null) {
                originalLoadingLayout.setState(LoadingStates.State.NO_MORE_DATA);
            }
        }
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        // The base records the flag first, so getFooterLoadingLayout switches to the footer from
        // here on.
        super.setScrollLoadEnabled(scrollLoadEnabled);
        if (scrollLoadEnabled) {
            // Create Loading Layout
            if (footerLayout == null) {
                // Created once and reused on later enables; disabling only hides it.
                footerLayout = new FooterLoadingLayout(getContext());
            }
            footerLayout.show(true);
        } else {
            if (footerLayout != null) {
                footerLayout.show(false);
            }
        }
    }

}
