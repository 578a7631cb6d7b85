/*
 * Every method returns the result of Toast.makeText with a fixed duration: LENGTH_LONG for
 * longToast and LENGTH_SHORT for the rest. A toast that is never passed to show() stays invisible.
 */
package cc.peltador.developer.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Makes toasts; the caller shows them. Success, error and warning toasts are plain short toasts.
 */
public class ToastUtils {

    public static Toast shortToast(Context context, String msg) {
        return Toast.makeText(context, msg, Toast.LENGTH_SHORT);
    }

    public static Toast longToast(Context context, String msg) {
        return Toast.makeText(context, msg, Toast.LENGTH_LONG);
    }

    /**
     * Identical to shortToast: the toast itself carries no success styling, and only the message
     * text differs.
     */
    public static Toast successToast(Context context, String msg) {
        return shortToast(context, msg);
    }

    public static Toast errorToast(Context context, String msg) {
        return shortToast(context, msg);
    }

    public static Toast warningToast(Context context, String msg) {
        return shortToast(context, msg);
    }
}
