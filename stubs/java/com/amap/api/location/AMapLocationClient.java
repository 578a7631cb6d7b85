// Stand-in for AMap location (com.amap.api.location.AMapLocationClient). Nothing is asked of a
// server: startLocation reports the fix last given to setLastLocation, or error 6 (no fix) when
// none was given, on the main thread; without onceLocation it repeats every interval until stopped.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static AMapLocation lastLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(currentLocation());
            }
            if (!option.isOnceLocation()) {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    /**
     * The context is unused here; AMap's client needs it to locate.
     */
    public AMapLocationClient(Context context) {
    }

    /** Not in the real SDK: the fix that later startLocation calls report (null for none). */
    public static void setLastLocation(AMapLocation location) {
        lastLocation = location;
    }

    private AMapLocation currentLocation() {
        AMapLocation location = lastLocation;
        if (location == null) {
            location = new AMapLocation("");
            location.setErrorCode(6);
            location.setErrorInfo("no location fix available");
        }
        return location;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
