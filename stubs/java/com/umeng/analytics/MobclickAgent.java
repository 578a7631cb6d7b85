// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): no data is collected or sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void setCatchUncaughtExceptions(boolean enable) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
