/*
 * Covers the screen with an image that Glide loads from the config value "daypic", and moves the
 * whole view up with an upward drag. Interception claims the gesture once it is clearly upward,
 * onTouchEvent tracks it, and release either slides the view out and hides it or drops it back.
 * The picture loads only after setAppContext supplies the config; startRefreshing shows a spinner
 * and reloads, stopRefreshing only hides the spinner.
 */
package cc.peltador.developer.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cc.peltador.developer.app.AppContext;

/**
 * A door over the home screen showing the daily picture (config "daypic"). Pulled up far enough
 * it slides away and reveals the screen below; otherwise it falls back shut.
 */
public class PullDoorView extends RelativeLayout {

    private final int touchSlop;
    private final ImageView picture;
    private final ProgressBar progress;
    private AppContext appContext;
    private float downX;
    private float downY;
    private boolean dragging = false;

    public PullDoorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Indexes 0 and 1 put the picture and spinner first in drawing order, beneath children
        // added later, such as those from a layout file.
        addView(picture, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(progress, 1, lp);
    }

    /**
     * Gives the door the app's config and loads the daily picture from it.
     */
    public void setAppContext(AppContext appContext) {
        this.appContext = appContext;
        loadPicture();
    }

    /**
     * Shows today's date in the given view.
     */
    public void setTv_picdate(TextView tv_picdate) {
        // The date is formatted once, at the call, so the text keeps that day.
        tv_picdate.setText(new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date()));
    }

    /**
     * Shows the busy indicator and reloads the picture from the current config.
     */
    public void startRefreshing() {
        progress.setVisibility(VISIBLE);
        loadPicture();
    }

    public void stopRefreshing() {
        progress.setVisibility(GONE);
    }

    private void loadPicture() {
        // Before setAppContext this does nothing, so startRefreshing then only shows the spinner.
        if (appContext != null) {
            Glide.with(appContext).load(appContext.getConfig("daypic")).into(picture);
        }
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
                float dy = downY - ev.getY();
                // Upward travel is downY minus the current Y; it must beat touch slop and the
                // horizontal travel, so sideways swipes stay with the children.
                if (dy > touchSlop && dy > Math.abs(ev.getX() - downX)) {
                    dragging = true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = Math.max(0, downY - ev.getY());
                if (dy > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // The view itself moves, not a child; downward moves clamp to 0, so the door
                    // never drops below its place.
                    setTranslationY(-dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Past a third of the height the door opens fully and leaves the screen, else it falls back.
     */
    private void release() {
        // Example: on a 900px view the threshold is 300px; a release 350px up slides to -900 and
        // hides the view, while 200px drops it back.
        if (-getTranslationY() > getHeight() / 3f) {
            animate().translationY(-getHeight()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(View.GONE);
                }
            }).start();
        } else {
            // The view's animator keeps its last listener, so clearing it stops the hide-on-end
            // listener from firing when the door falls back.
            animate().translationY(0).setListener(null).start();
        }
    }
}
