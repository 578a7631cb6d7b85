// Stand-in for the support library's android.support.v7.app.AppCompatDialog.
package android.support.v7.app;

import android.app.Dialog;
import android.content.Context;

/** A framework Dialog with the given theme. */
public class AppCompatDialog extends Dialog {

    public AppCompatDialog(Context context, int theme) {
        super(context, theme);
    }
}
