package cc.peltador.developer.utils;

import android.os.AsyncTask;

public class TaskUtils {

    /**
     * Starts a task on the thread pool, so it runs beside other tasks instead of queueing.
     */
    public static void execute(AsyncTask<Void, ?, ?> task) {
        // An AsyncTask runs only once; a task that was already executed throws
        // IllegalStateException.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
