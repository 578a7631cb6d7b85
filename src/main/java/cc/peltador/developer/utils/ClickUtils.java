package cc.peltador.developer.utils;

import android.os.SystemClock;

public class ClickUtils {
    private static final long MIN_CLICK_INTERVAL = 1000;
    /**
     * Starts one interval back, so the first click is never fast.
     */
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    /**
     * True when this click comes less than a second after the previous one.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < MIN_CLICK_INTERVAL;
        // Updated on every call, fast ones included, so steady tapping stays blocked.
        lastClickTime = now;
        return fast;
    }
}
