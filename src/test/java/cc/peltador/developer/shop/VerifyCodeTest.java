/*
 * Drives the six-slot code entry screen under Robolectric: digit key events go into its CodeInput
 * view, a delete key removes one digit, and the toast shown by the confirm button is checked for
 * the digits that remain.
 */
package cc.peltador.developer.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cc.peltador.codeinputlib.CodeInput;
import cc.peltador.developer.AppTestBase;
import cc.peltador.developer.R;
import cc.peltador.developer.activity.VerifyCodeActivity;

public class VerifyCodeTest extends AppTestBase {

    @Test
    public void typedDigitsFillTheSixSlotsAndTheButtonShowsThem() {
        VerifyCodeActivity screen = start(VerifyCodeActivity.class, new Intent());
        CodeInput code = screen.findViewById(R.id.ci);
        // Seven digits, 1 to 7, are typed into six slots, and the delete below removes one; the
        // expected toast "12345" means the seventh digit was not kept and the delete took the
        // sixth.
        for (int key = KeyEvent.KEYCODE_1; key <= KeyEvent.KEYCODE_7; key++) {
            code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));

        ArrayList<View> buttons = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(buttons, "确定", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        // The toast is read only after the main looper has run the queued click work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12345", ShadowToast.getTextOfLatestToast());
    }
}
