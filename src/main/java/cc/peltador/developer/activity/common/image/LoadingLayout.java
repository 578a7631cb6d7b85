/*
 * A LinearLayout that switches between a progress bar and a message area. Its child views are
 * looked up in onFinishInflate, so the show methods work only on a layout inflated with those
 * children. showLoading shows or hides the whole layout. showMessage shows plain text and turns
 * off tap-to-retry. showRetryMessage shows text and turns tap-to-retry back on. The retry action
 * is a RetryListener fired when a touch goes down on the message area.
 */
package cc.peltador.developer.activity.common.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cc.peltador.developer.R;

public class LoadingLayout extends LinearLayout {

    private ProgressBar progressBar = null;
    private LinearLayout messageLayout = null;
    private TextView messageView = null;
    private RetryListener retryListener = null;
    /**
     * Whether a touch on messageLayout fires the retry listener; showMessage sets it false and
     * showRetryMessage sets it true.
     */
    private boolean touchEnabled = true;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void bindViews() {
        progressBar = this.findViewById(R.id.pb);
        messageLayout = this.findViewById(R.id.messageLayout);
        // The listener is attached once here and reads touchEnabled and retryListener on each
        // touch, so later changes to either take effect without rebinding.
        messageLayout.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the touch go on to other handlers while retry is off.
                if (!touchEnabled) {
                    return false;
                }
                // Retry fires only on the down event, and returning true consumes the whole
                // gesture so later events in it don't fire again.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (retryListener != null) {
                        retryListener.onRetry();
                    }
                }
                return true;
            }
        });
        messageView = this.findViewById(R.id.message);
    }

    public void showMessage(CharSequence msg) {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        messageLayout.setVisibility(View.VISIBLE);
        messageView.setText(msg);
        // A plain message gets the background_dark color and loses any compound drawables, unlike
        // the retry message.
        messageView.setTextColor(getResources().getColor(android.R.color.background_dark));
        messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        touchEnabled = false;
    }

    public void showLoading(boolean isLoading) {
        if (isLoading) {
            setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            messageLayout.setVisibility(View.GONE);
        } else {
            // Hiding the whole layout also hides any message shown before.
            setVisibility(View.GONE);
        }
    }

    public void showRetryMessage(CharSequence msg) {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        messageLayout.setVisibility(View.VISIBLE);
        messageView.setText(msg);
        messageView.setTextColor(getResources().getColor(android.R.color.black));
        if (!touchEnabled) {
            touchEnabled = true;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.bindViews();
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public interface RetryListener {
        void onRetry();
    }
}
