/*
 * Base AsyncTask whose subclasses set message, result and cancelled during background work.
 * onPostExecute runs on the main thread and passes success, message and result to the
 * LoadCallback. It does nothing if cancelled was set or no callback was given.
 */
package cc.peltador.developer.activity.common.image;

import android.os.AsyncTask;

public abstract class BaseCallbackTask extends AsyncTask<Void, Void, Boolean> {

    protected String message = "";
    protected boolean cancelled = false;
    protected Object result = null;
    protected LoadCallback callback = null;

    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (this.cancelled) {
            return;
        }
        if (callback != null) {
            callback.onResult(success, message, result);
        }
    }

}
