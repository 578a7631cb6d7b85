package cc.peltador.developer.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cc.peltador.developer.AppTestBase;
import cc.peltador.developer.R;
import cc.peltador.developer.activity.channel.ChannelActivity;
import cc.peltador.developer.activity.user.UserCenterActivity;
import cc.peltador.developer.app.AppContext;
import cn.smssdk.SMSSDK;

/** What the account tests share: taps, typing, results handed back, the SMS code sent. */
abstract class UserTestBase extends AppTestBase {

    /**
     * Posted main-thread work runs only when the looper is idled.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text only; it neither idles nor taps anything.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The class name of the screen the activity started last. */
    static String next(Activity from) {
        // Takes the intent off Robolectric's queue, so a second call gives the start after it, or
        // null.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    static String toast() {
        // Gives the last toast shown, so an older toast still counts until a new one appears.
        return ShadowToast.getTextOfLatestToast();
    }

    static AppContext app() {
        return (AppContext) RuntimeEnvironment.getApplication();
    }

    /** The code the SMS stand-in sent to a +86 number. */
    static String sentCode(String phone) {
        return SMSSDK.getSentCode("86", phone);
    }

    /** Hands the result of a screen started for a result back to the screen that started it. */
    static void returnResult(Activity from, Activity to) {
        // Idles afterwards so that work posted while handling the result has run.
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        idle();
    }

    /** The user centre as the home screen opens it for a logged-in user. */
    UserCenterActivity openUserCentre() {
        ChannelActivity home = start(ChannelActivity.class, new Intent());
        click(home, R.id.ib_user);
        return (UserCenterActivity) follow(home);
    }
}
