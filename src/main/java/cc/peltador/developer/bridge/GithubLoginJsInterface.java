/*
 * Lets page JavaScript hand a string to native code: githubLogin wraps it as the githubId of a
 * GithubIdEvent and posts that on the default EventBus after hopping to the main thread.
 */
package cc.peltador.developer.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import cc.peltador.developer.model.GithubIdEvent;

import com.just.agentweb.AgentWeb;

import org.greenrobot.eventbus.EventBus;

public class GithubLoginJsInterface {
    /**
     * Bound to the main looper, so posted runnables run on the UI thread.
     */
    private Handler handler;

    public GithubLoginJsInterface(AgentWeb agentWeb, Context context) {
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The WebView calls this on its own JavaScript thread, not the UI thread, so the work goes
     * through the handler; label is passed on unchecked, even when null.
     */
    @JavascriptInterface
    public void githubLogin(final String label) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                GithubIdEvent githubIdEvent = new GithubIdEvent();
                githubIdEvent.setGithubId(label);
                // Delivered to every subscriber registered for GithubIdEvent on the default bus;
                // nothing happens if none is registered.
                EventBus.getDefault().post(githubIdEvent);
            }
        });
    }
}
