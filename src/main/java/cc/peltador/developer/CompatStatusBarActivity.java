package cc.peltador.developer;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * An activity that places a view of status bar height above its content.
 */
public class CompatStatusBarActivity extends Activity {

    private View statusBarView;
    private FrameLayout contentContainer;


    /**
     * Get the status bar height
     */
    public int getStatusBarHeight() {
        int result = 0;
        // Reads the framework's own status bar height dimension; if it is not found, the height is
        // 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Calls super directly because the overridden setContentView below expects
        // contentContainer to exist already.
        super.setContentView(R.layout.activity_compact_status_bar);
        statusBarView = this.findViewById(R.id.view_status_bar);
        contentContainer = (FrameLayout) this.findViewById(R.id.content);

        // Set the status bar view height with the status bar height
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        statusBarView.setLayoutParams(layoutParams);
    }

    @Override
    public void setContentView(int layoutResId) {
        // Inflates with a null parent, so the layout's root layout params are ignored and the view
        // gets the FrameLayout defaults.
        View contentView = LayoutInflater.from(this).inflate(layoutResId, null);
        // Calling this before onCreate sets contentContainer throws a NullPointerException.
        contentContainer.addView(contentView);
    }
}
