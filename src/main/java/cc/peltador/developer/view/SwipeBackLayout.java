package cc.peltador.developer.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds the page content and lets a horizontal drag that starts at the chosen edge pull it
 * aside; let go past FINISH_FRACTION (30%) of the width, the host activity finishes.
 */
public class SwipeBackLayout extends FrameLayout {
    /**
     * The share of the width to pass: 324 px at a width of 1080.
     */
    private static final float FINISH_FRACTION = 0.3f;

    public enum DragEdge {
        LEFT
    }

    public interface SwipeBackListener {
        /**
         * dragFraction: share of the finish distance (0..1); dragTo: share of the width (0..1).
         */
        void onSwipeProgress(float dragFraction, float dragTo);
    }

    private SwipeBackListener listener;
    private final int touchSlop;
    private final int edgeSize;
    private float downX;
    private float downY;
    private boolean dragging;

    public SwipeBackLayout(Context context) {
        super(context);
        // Takes the whole of its parent, which adds it with no layout parameters.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 30 dp, truncated: 78 px at density 2.625.
        edgeSize = (int) (30 * context.getResources().getDisplayMetrics().density);
    }

    /** Only the left edge is used. */
    public void setDragEdge(DragEdge dragEdge) {
    }

    public void setOnSwipeBackListener(SwipeBackListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts once a move that started at the edge becomes a drag, taking the rest of the
        // gesture from the children.
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Keeps the gesture when the down lands on the edge and no child took it.
        return track(ev) || (ev.getActionMasked() == MotionEvent.ACTION_DOWN && fromEdge());
    }

    /**
     * Follows one gesture; true while it is a swipe-back drag.
     */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Every gesture starts not dragging. downX is the point that fromEdge tests.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A drag needs a start inside the edge strip, a move past the slop, more
                // horizontal than vertical travel, and a rightward direction.
                if (!dragging && fromEdge() && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)
                        && dx > 0) {
                    dragging = true;
                }
                if (dragging) {
                    // Uses dx, not dx minus the slop, so the page jumps under the finger on the
                    // move that starts the drag.
                    moveTo(dx);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                    // Up and cancel after a drag are consumed, so the children get a cancel
                    // instead of a click.
                    return true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private boolean fromEdge() {
        // Tests the down point, so a swipe must begin within edgeSize of the left side.
        return downX <= edgeSize;
    }

    private void moveTo(float offset) {
        View child = getChildAt(0);
        if (child == null) return;
        int width = getWidth();
        // Clamped to 0..width, so a leftward overshoot keeps the page at 0.
        float x = Math.max(0, Math.min(width, offset));
        child.setTranslationX(x);
        if (listener != null && width > 0) {
            float dragTo = Math.abs(x) / width;
            // dragFraction reaches 1 at the threshold: 162 px of 1080 gives dragTo 0.15 and
            // dragFraction 0.5.
            listener.onSwipeProgress(Math.min(1f, dragTo / FINISH_FRACTION), dragTo);
        }
    }

    /**
     * Slides the page out and finishes the activity past the threshold, else slides it back.
     */
    private void release() {
        View child = getChildAt(0);
        if (child == null) return;
        float x = child.getTranslationX();
        int width = getWidth();
        // Here the threshold is inclusive, so exactly 30% finishes.
        final boolean finish = Math.abs(x) >= width * FINISH_FRACTION;
        float target = finish ? width : 0;
        // Animates from the current offset to the full width or back to 0 in 200 ms. Each frame
        // goes through moveTo, so the listener keeps getting progress.
        ValueAnimator animator = ValueAnimator.ofFloat(x, target).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only an Activity context is finished. The zero transition stops a second exit
                // animation after the page has already slid out.
                if (finish && getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }
        });
        animator.start();
    }
}
