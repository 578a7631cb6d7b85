package cc.peltador.developer.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that counts down in whole seconds after its text ("跳过 3") and calls the finish
 * action once at zero. stop() ends the count without calling it.
 */
public class CountdownView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FinishCallback finishAction;
    private CharSequence label = "";
    private int remainingSeconds;

    /**
     * Runs once a second on the main looper. The count drops before the check, so setTime(3000)
     * shows 3, 2, 1 and finishes on the third tick.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remainingSeconds--;
            if (remainingSeconds > 0) {
                showRemaining();
                handler.postDelayed(this, 1000);
            } else {
                setText(label);
                if (finishAction != null) {
                    finishAction.onFinish();
                }
            }
        }
    };

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Length of the countdown in milliseconds, rounded up to whole seconds.
     */
    public void setTime(int millis) {
        // Rounds up, so 2500 ms gives 3. With 0 the view shows the label with 0, and the finish
        // action runs one second after start.
        remainingSeconds = (millis + 999) / 1000;
    }

    public void setOnFinishAction(FinishCallback finishAction) {
        this.finishAction = finishAction;
    }

    public void start() {
        // A pending tick is removed first so that calling start() again never leaves two ticks
        // running.
        handler.removeCallbacks(tick);
        // The text at this moment becomes the label, so set it before start().
        label = getText();
        showRemaining();
        handler.postDelayed(tick, 1000);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending tick so no finish action runs after the view leaves the window.
        stop();
    }

    private void showRemaining() {
        setText(label + " " + remainingSeconds);
    }
}
