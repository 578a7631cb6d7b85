package cc.peltador.developer.share;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
