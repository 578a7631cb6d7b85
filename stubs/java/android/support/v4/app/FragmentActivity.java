// Stand-in for the support library's android.support.v4.app.FragmentActivity (Glide 3 refers to it).
package android.support.v4.app;

import android.app.Activity;

/** Empty: the app never uses support fragments; Glide 3 only needs the type to exist. */
public class FragmentActivity extends Activity {
}
