package cc.peltador.developer.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ActivityUtils {

    /**
     * Focuses view and opens the soft keyboard for it once the view is attached.
     */
    public static void showSoftInput(final Activity activity, final View view) {
        view.requestFocus();
        // Posted, so the keyboard is requested after the view is attached. Asking at once can be
        // ignored by the system.
        view.post(new Runnable() {
            @Override
            public void run() {
                getInputManager(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    /**
     * Closes the soft keyboard of the activity's focused view (or its window).
     */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // When nothing has focus, the decor view is used, because its token belongs to the
        // activity window.
        hideSoftInput(activity, view != null ? view : activity.getWindow().getDecorView());
    }

    /**
     * Closes the soft keyboard opened for view, which may sit in a dialog.
     */
    public static void hideSoftInput(Activity activity, View view) {
        // Uses this view's own window token, so pass a view inside the dialog to close a dialog's
        // keyboard.
        getInputManager(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static InputMethodManager getInputManager(Activity activity) {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
