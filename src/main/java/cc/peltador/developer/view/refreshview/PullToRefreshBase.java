/*
 * Stacks header, content and footer vertically and hides the header with negative top padding, so
 * pulling scrolls the whole layout down to reveal it. Interception claims a gesture once the
 * subclass reports the content at its top and the finger has moved down past touch slop;
 * onTouchEvent then scrolls at half finger speed and switches the header between pull and release
 * states. Releasing past the header height starts a refresh that keeps the header open until
 * onPullDownRefreshComplete; otherwise the header slides away. Subclasses supply the content view
 * and the top and bottom checks.
 */
package cc.peltador.developer.view.refreshview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Wraps a scrolling view T: pulled down while T is at its top, a header appears and, released past
 * its height, asks the listener to refresh. A footer below T shows the load-more state.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements RefreshableView<T> {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    protected T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int headerHeight;
    private final int touchSlop;
    private OnRefreshListener<T> refreshListener;
    private boolean scrollLoadEnabled = false;
    private boolean refreshing = false;
    private boolean pulling = false;
    private float lastY;
    private ValueAnimator scrollAnimator;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        // The header comes from an overridable factory, while the footer is always a
        // FooterLoadingLayout, hidden until setPullLoadEnabled(true).
        headerLayout = createHeaderLoadingLayout(context, attrs);
        refreshableView = createRefreshableView(context, attrs);
        footerLayout = new FooterLoadingLayout(context);
        footerLayout.show(false);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        // Height 0 with weight 1 gives the content all the space between header and footer.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        // The header sits above the top edge until pulled into view.
        setPadding(0, -headerHeight, 0, 0);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
        return new HeaderLoadingLayout(context);
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Shows or hides the load-more footer.
     */
    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        footerLayout.show(pullLoadEnabled);
    }

    public boolean isScrollLoadEnabled() {
        return scrollLoadEnabled;
    }

    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        this.scrollLoadEnabled = scrollLoadEnabled;
    }

    public LoadingLayout getFooterLoadingLayout() {
        return footerLayout;
    }

    /**
     * Puts the footer in its loading state and asks the listener for more.
     */
    protected void startLoading() {
        footerLayout.setState(LoadingStates.State.REFRESHING);
        if (refreshListener != null) {
            refreshListener.onPullUpToRefresh(this);
        }
    }

    /**
     * Ends a pull-down refresh: the header resets and slides back out of view.
     */
    public void onPullDownRefreshComplete() {
        // The guard makes a call with no refresh running, or a second call, do nothing.
        if (refreshing) {
            refreshing = false;
            headerLayout.setState(LoadingStates.State.RESET);
            smoothScrollTo(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing no new pull can start and the children get the touches.
        if (refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                // Only downward moves count; resetting lastY here makes the first scroll step
                // start from zero instead of jumping by the slop distance.
                if (!pulling && dy > touchSlop && isReadyForPullDown()) {
                    pulling = true;
                    lastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A gesture that never became a pull gets the default handling.
        if (!pulling) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger distance, and never above the resting position.
                int scrollY = Math.min(0, (int) (getScrollY() - (ev.getY() - lastY) / 2));
                lastY = ev.getY();
                scrollTo(0, scrollY);
                // Example at density 2: the header is 120px, so the release state needs more than
                // 120px of scroll, that is over 240px of finger travel.
                headerLayout.setState(-scrollY > headerHeight
                        ? LoadingStates.State.RELEASE_TO_REFRESH : LoadingStates.State.PULL_TO_REFRESH);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                // The choice rests on the state set by the last move, so the header state alone
                // decides whether a refresh starts.
                if (headerLayout.getState() == LoadingStates.State.RELEASE_TO_REFRESH) {
                    refreshing = true;
                    headerLayout.setState(LoadingStates.State.REFRESHING);
                    // Scrolling to -headerHeight keeps the header fully shown while the refresh
                    // runs.
                    smoothScrollTo(-headerHeight);
                    if (refreshListener != null) {
                        refreshListener.onPullDownToRefresh(this);
                    }
                } else {
                    headerLayout.setState(LoadingStates.State.RESET);
                    smoothScrollTo(0);
                }
                return true;
        }
        // Other actions during a pull, such as an extra pointer, are consumed with no effect.
        return true;
    }

    private void smoothScrollTo(int y) {
        // Cancelling the running animation keeps two animators from fighting over the scroll; the
        // new one starts from the current scroll, e.g. from -150 to 0 over 200ms.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        scrollAnimator.setDuration(200);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.start();
    }
}
