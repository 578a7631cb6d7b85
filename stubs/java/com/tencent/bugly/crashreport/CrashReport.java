// Stand-in for Bugly crash reporting (com.tencent.bugly.crashreport.CrashReport): nothing is sent;
// caught exceptions are printed.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }

    public static void postCatchedException(Throwable thr) {
        thr.printStackTrace();
    }
}
