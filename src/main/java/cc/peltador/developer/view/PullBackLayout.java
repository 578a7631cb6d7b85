/*
 * Turns a downward drag into moving the first child. Interception claims the touch stream once a
 * move is clearly downward, onTouchEvent moves the child and reports progress, and release either
 * reports a finish or animates the child back. The listener hears start once per drag, progress as
 * a fraction of the layout height, then finish or, after the slide back, end.
 */
package cc.peltador.developer.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Layout whose content can be dragged down; dragged far enough it reports a finish (the screen
 * closes), otherwise the content slides back.
 */
public class PullBackLayout extends FrameLayout {

    private final int touchSlop;
    private PullBackListener callback;
    private float downX;
    private float downY;
    private boolean dragging = false;

    public PullBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCallback(PullBackListener callback) {
        this.callback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Needs more than touch slop downward and more vertical than horizontal travel, so
                // sideways swipes and scrolling stay with the children.
                if (dy > touchSlop && dy > Math.abs(ev.getX() - downX)) {
                    startDrag();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the first child is moved; with no child every event gets the default handling.
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Returning true for the down keeps the rest of the gesture here when no child
                // consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Upward movement clamps to 0, so the content never rises above its place;
                // progress is dy over height, e.g. 200px on an 800px layout reports 0.25.
                float dy = Math.max(0, ev.getY() - downY);
                if (!dragging && dy > touchSlop) {
                    startDrag();
                }
                if (dragging) {
                    content.setTranslationY(dy);
                    if (callback != null && getHeight() > 0) {
                        callback.onPullBackProgress(dy / getHeight());
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release(content);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startDrag() {
        dragging = true;
        if (callback != null) {
            callback.onPullBackStart();
        }
    }

    /**
     * Past a quarter of the height the pull finishes, else the content slides back.
     */
    private void release(View content) {
        // Example: on an 800px layout the threshold is 200px, so a release at 250px finishes with
        // the content left where it was, while 150px slides back.
        if (content.getTranslationY() > getHeight() / 4f) {
            if (callback != null) {
                callback.onPullBackFinish();
            }
            return;
        }
        content.animate().translationY(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.onPullBackEnd();
                }
            }
        }).start();
        // Progress 0 is reported as the slide back starts, not when it ends; onPullBackEnd follows
        // when the animation ends.
        if (callback != null) {
            callback.onPullBackProgress(0);
        }
    }

    public interface PullBackListener {
        void onPullBackStart();

        void onPullBackProgress(float progress);

        void onPullBackFinish();

        void onPullBackEnd();
    }
}
