/*
 * Adds a thin progress bar to a WebView and hands it out so callers can drive it.
 */
package cc.peltador.developer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * WebView with a thin horizontal progress bar along its top edge.
 */
public class ProgressWebView extends WebView {

    private final ProgressBar progressbar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        // These are the WebView's absolute-layout parameters: full width, 3dp tall (cut down to
        // whole pixels), placed at x 0, y 0.
        progressbar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        addView(progressbar);
    }

    public ProgressBar getProgressbar() {
        return progressbar;
    }
}
