// Stand-in for the JPush client (cn.jpush.android.api.JPushInterface). There is no push server:
// the registration id is whatever was given to setRegistrationID (empty until then), told to the
// app's REGISTRATION receiver by a broadcast once init has run; an alias is kept here and
// confirmed to the app's JPushMessageReceiver by a broadcast.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {
    /** Action of the broadcast that JPushMessageReceiver subclasses are declared for. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    private static String registrationId = "";
    private static String alias;
    private static Context appContext;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void stopCrashHandler(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    /** Not in the real SDK: gives the id a push server would have assigned to this device. */
    public static void setRegistrationID(String id) {
        registrationId = id == null ? "" : id;
        if (appContext != null && !registrationId.isEmpty()) {
            appContext.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION")
                    .setPackage(appContext.getPackageName())
                    .putExtra("cn.jpush.android.REGISTRATION_ID", registrationId));
        }
    }

    /** Not in the real SDK: the alias last set. */
    public static String getAlias() {
        return alias;
    }

    /**
     * Always reports success at once, with errorCode 0; the real SDK reports the push server's
     * answer, which can be an error.
     */
    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        context.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra("sequence", sequence)
                .putExtra("errorCode", 0)
                .putExtra("alias", newAlias));
    }
}
