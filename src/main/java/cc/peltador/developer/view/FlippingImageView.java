package cc.peltador.developer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * ImageView that keeps turning about its vertical centre line (a loading indicator).
 */
public class FlippingImageView extends ImageView {

    private boolean flipping = false;

    public FlippingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts at once when the view has a size, else as soon as it gets one.
     */
    public void startFlipping() {
        flipping = true;
        // Before layout the width is 0 and the pivot would be wrong, so onSizeChanged starts the
        // animation instead.
        if (getWidth() > 0) {
            flip(getWidth(), getHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A resize restarts the animation with its pivot at the new centre.
        if (flipping && w > 0) {
            flip(w, h);
        }
    }

    private void flip(int w, int h) {
        FlipAnimation animation = new FlipAnimation(w / 2f, h / 2f, FlipAnimation.Axis.Y);
        // One cycle a second, repeated without end at constant speed.
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        startAnimation(animation);
    }
}
