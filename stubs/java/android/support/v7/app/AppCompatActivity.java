// Stand-in for the support library's android.support.v7.app.AppCompatActivity.
package android.support.v7.app;

import android.app.Activity;

/** The app uses no AppCompat-only API, so the framework Activity does all the work. */
public class AppCompatActivity extends Activity {
}
