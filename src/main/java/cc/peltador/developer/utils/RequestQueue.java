/*
 * Keeps one lazily built instance that records each alias request under its sequence number and
 * then calls JPush's setAlias. When the matching result callback arrives, the record is taken out,
 * and the result is logged as success or as an error together with the alias that was asked for.
 * Only set-alias requests are accepted; anything else is logged as a warning and dropped. The tag
 * callbacks only log their outcome and touch no stored state.
 */
package cc.peltador.developer.utils;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends JPush alias requests and logs their results, matched by sequence number.
 */
public class RequestQueue {
    private static final String TAG = "RequestQueue";
    /** Set alias. */
    public static final int ACTION_SET = 2;

    /** Sequence of the last request; callers bump it before each add. */
    public static int requestId = 0;

    private static RequestQueue instance;
    /**
     * Requests still waiting for a JPush result, keyed by sequence; a reused sequence overwrites
     * the earlier entry.
     */
    private final Map<Integer, RequestParams> pending = new HashMap<>();

    /**
     * One request: the action type, the alias (the user id) and whether it is an alias action.
     */
    public static class RequestParams {
        public int type;
        public String userId;
        public boolean isAliasAction;
    }

    private RequestQueue() {
    }

    /**
     * Synchronized, so two threads calling at once can't build two instances.
     */
    public static synchronized RequestQueue getInstance() {
        if (instance == null) {
            instance = new RequestQueue();
        }
        return instance;
    }

    public synchronized void add(Context context, int sequence, RequestParams params) {
        // Every request except a set-alias one is turned away before it is stored, so pending
        // holds only set-alias requests.
        if (params == null || !params.isAliasAction || params.type != ACTION_SET) {
            Log.w(TAG, "unsupported request, sequence " + sequence);
            return;
        }
        pending.put(sequence, params);
        JPushInterface.setAlias(context, sequence, params.userId);
    }

    public synchronized void handleAliasResult(Context context, JPushMessage message) {
        // Removed whatever the outcome, so answered requests don't pile up; params is null when
        // this sequence was never added here, and the error log then leaves out the alias.
        RequestParams params = pending.remove(message.getSequence());
        if (message.getErrorCode() == 0) {
            Log.i(TAG, "alias set: " + message.getAlias() + ", sequence " + message.getSequence());
        } else {
            Log.e(TAG, "alias failed, error " + message.getErrorCode() + ", sequence " + message.getSequence()
                    + (params == null ? "" : ", alias " + params.userId));
        }
    }

    /**
     * Tag requests are never stored in pending, so nothing is removed here; the result is only
     * logged.
     */
    public void handleCheckTagResult(Context context, JPushMessage message) {
        logTagResult("check tag", message);
    }

    public void handleTagResult(Context context, JPushMessage message) {
        logTagResult("tag", message);
    }

    private void logTagResult(String action, JPushMessage message) {
        if (message.getErrorCode() == 0) {
            Log.i(TAG, action + " done, sequence " + message.getSequence());
        } else {
            Log.e(TAG, action + " failed, error " + message.getErrorCode() + ", sequence " + message.getSequence());
        }
    }
}
