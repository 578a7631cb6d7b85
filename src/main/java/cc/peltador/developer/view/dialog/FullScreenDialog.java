/*
 * Base dialog with no title bar, a transparent background and window alpha 1. Subclasses set their
 * content after this constructor returns and can adjust the protected layoutParams.
 */
package cc.peltador.developer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import cc.peltador.developer.R;

public class FullScreenDialog extends Dialog {

    protected WindowManager.LayoutParams layoutParams;

    public FullScreenDialog(Context context) {
        super(context);
        setupWindow(context);
    }

    private void setupWindow(Context context) {
        // Android requires requestWindowFeature to run before any content is set, which holds
        // because subclasses call setContentView only after super returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        Window window = getWindow();
        layoutParams = window.getAttributes();
        layoutParams.alpha = 1.f;
        window.setAttributes(layoutParams);
        if (layoutParams != null) {
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
        }

    }

}
