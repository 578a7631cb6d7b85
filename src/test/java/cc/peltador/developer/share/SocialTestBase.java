package cc.peltador.developer.share;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.tencent.tauth.Tencent;

import org.junit.After;

import cc.peltador.developer.AppTestBase;
import cc.peltador.developer.api.RetrofitClient;
import okhttp3.OkHttpClient;

/** Helpers of the QQ, GitHub and share tests; the QQ account of the device is removed after each. */
abstract class SocialTestBase extends AppTestBase {
    @After
    public void signOutOfQQ() {
        Tencent.setAccount(null, null, null, null);
    }

    /** A tap, then the main looper runs (ButterKnife's debounce ends when it idles). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until no call to the server is under way and its answers are handled. */
    static void idleUntilAnswered() {
        OkHttpClient client = (OkHttpClient) RetrofitClient.getRetrofit().callFactory();
        idleUntil(() -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static JsonArray shares() {
        return SERVER.state().table("shares");
    }
}
