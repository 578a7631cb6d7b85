package cc.peltador.developer.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cc.peltador.developer.AppTestBase;

/** Base of this area's tests: a click on a screen's view, idled so the debounce lets the next one through. */
abstract class ShopTestBase extends AppTestBase {
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
