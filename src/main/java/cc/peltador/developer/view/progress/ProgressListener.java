package cc.peltador.developer.view.progress;

import android.os.Handler;
import android.os.Looper;

/**
 * Download progress callback; onProgress runs on the main thread.
 */
public abstract class ProgressListener {

    /**
     * Always posts to the main looper, whatever thread builds the listener.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected abstract void onProgress(long bytesRead, long contentLength, boolean done);

    /**
     * Called from the network thread; hands the numbers over to the main thread.
     */
    void update(final long bytesRead, final long contentLength, final boolean done) {
        // Each chunk posts one message. Posts from one reading thread run in order, so the done
        // call comes last.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onProgress(bytesRead, contentLength, done);
            }
        });
    }
}
