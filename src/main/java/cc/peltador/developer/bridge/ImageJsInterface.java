/*
 * Lets page JavaScript open PhotoDetailActivity for an image URL, starting it from the main thread
 * through the stored activity.
 */
package cc.peltador.developer.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import cc.peltador.developer.activity.PhotoDetailActivity;

import com.just.agentweb.AgentWeb;

public class ImageJsInterface {

    private Activity activity;
    private Handler handler;

    public ImageJsInterface(AgentWeb agentWeb, Activity context) {
        this.handler = new Handler(Looper.getMainLooper());
        this.activity = context;
    }

    @JavascriptInterface
    public void openImage(final String url) {
        // Calls arrive on the WebView's JavaScript thread, so the activity start is posted to the
        // main-looper handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, PhotoDetailActivity.class);
                // The URL travels under the extra key "photo_url", which the receiving activity
                // must read with the same key.
                intent.putExtra("photo_url", url);
                activity.startActivity(intent);
                // An enter value of 0 disables the incoming transition; this call must come right
                // after startActivity to apply to it.
                activity.overridePendingTransition(0, 2130771979);
            }
        });
    }

}
