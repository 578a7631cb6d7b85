/*
 * Receives JPush broadcasts, logs each one with its extras, and acts by action string. A
 * registration id is saved in ConfigStore and uploaded with the stored user id. When a
 * notification is opened, the JSON in its EXTRA field chooses the screen: an article page built
 * from the JSON fields, or a feedback, new-version or order activity, with ChannelActivity as the
 * fallback. Received notifications, rich-push callbacks and connection changes are only logged.
 * Any exception in onReceive is caught and reported to Bugly rather than thrown.
 */
package cc.peltador.developer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cc.peltador.developer.utils.StringUtils;

import cc.peltador.developer.activity.NewVersionActivity;
import cc.peltador.developer.activity.article.ArticleWebActivity;
import cc.peltador.developer.activity.channel.ChannelActivity;
import cc.peltador.developer.activity.feedback.MyFeedbacksActivity;
import cc.peltador.developer.activity.shop.OrderInfoActivity;
import cc.peltador.developer.api.UserService;
import cc.peltador.developer.app.ConfigStore;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

    /**
     * Renders every extra as a "key:..., value:..." line for the debug log, reading each known key
     * with its real type. The notification id is read as an int and the connection flag as a
     * boolean, and the EXTRA JSON is expanded into one line per JSON key. Other keys go through
     * getString, which yields null for non-string values.
     */
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or absent EXTRA adds no line; the loop moves on to the next key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i("developer-jpush", "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed EXTRA JSON is logged and dropped; lines already built for other
                    // keys stay.
                    Log.e("developer-jpush", "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Extras are read before the action check; if the intent has none, bundleToString
            // throws and the outer catch reports it.
            Bundle bundle = intent.getExtras();
            Log.d("developer-jpush", "[JPushReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d("developer-jpush", "[JPushReceiver] 接收Registration Id : " + regId);
                //send the Registration Id to your server...
                ConfigStore.getInstance(context).putValue("jpush_registration_id", regId);
                // The id is saved first, even when empty, while reportRegistrationId uploads only
                // an id StringUtils.isEmpty accepts.
                reportRegistrationId(context,regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d("developer-jpush", "[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                handleExtras(context,bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d("developer-jpush", "[JPushReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d("developer-jpush", "[JPushReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d("developer-jpush", "[JPushReceiver] 用户点击打开了通知");

                // Without EXTRA data there is nothing to route on, so the tap opens no screen.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i("developer-jpush", "This message has no Extra data");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    if ("type_article".equals(json.optString("AlertType"))) {
                        openArticle(context, json);
                    }else {
                        // Fallback for a missing or unknown AlertType, since optString returns ""
                        // when the key is absent; e.g. {"AlertType":"type_promo"} opens
                        // ChannelActivity.
                        Class target = ChannelActivity.class;
                        if ("type_feedback".equals(json.optString("AlertType"))) {
                            target = MyFeedbacksActivity.class;
                        } else if ("type_newversion".equals(json.optString("AlertType"))) {
                            target = NewVersionActivity.class;
                        } else if ("type_order_process".equals(json.optString("AlertType"))) {
                            target = OrderInfoActivity.class;
                        }
                        startTargetActivity(context, target);
                    }
                } catch (JSONException e) {
                    // Invalid JSON opens no screen; the error is only logged.
                    Log.e("developer-jpush", "Get message extra JSON error!");
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d("developer-jpush", "[JPushReceiver] 用户收到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Read from the intent itself, with false as the default when the flag is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w("developer-jpush", "[JPushReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d("developer-jpush", "[JPushReceiver] Unhandled intent - " + intent.getAction());
            }
        }
        catch (Exception e){
            // Catches everything thrown above, including missing extras and failed activity
            // starts, and sends it to Bugly instead of letting the receiver crash.
            CrashReport.postCatchedException(e);
        }
    }


    private void handleExtras(Context context, Bundle bundle) {
        //自定义消息
    }

    private void startTargetActivity(Context context, Class targetactivity) {
        Intent intent = new Intent();
        intent.setClass(context, targetactivity);
        // NEW_TASK is required because a receiver's context is not an activity. CLEAR_TOP reuses
        // an existing instance of the target by closing the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void reportRegistrationId(Context context, String regId) {
        // An id StringUtils.isEmpty rejects is not uploaded; a stored user id it rejects is sent
        // as "0".
        if (!StringUtils.isEmpty(regId)) {
            String userId = ConfigStore.getInstance(context).getValue("user.id");
            if(StringUtils.isEmpty(userId)) {userId = "0";}
            Log.i("regId", "uesrId is "+userId);
            UserService.uploadRegId(regId, userId, regId);
            Log.i("regId", "regId send 2 server over "+regId);
        }
    }

    /**
     * Passes the article fields from the push JSON as string extras. optString turns any missing
     * field into "" rather than throwing, so a partial payload still opens the page.
     */
    private void openArticle(Context context, JSONObject json) {
        //打开文章
        Intent intent = new Intent();
        intent.putExtra("articleId", json.optString("articleId"));
        intent.putExtra("url", json.optString("url"));
        intent.putExtra("title", json.optString("title"));
        intent.putExtra("desc", json.optString("desc"));
        intent.putExtra("imgurl", json.optString("imgurl"));
        intent.putExtra("isliked", json.optString("isliked"));
        intent.putExtra("comments", json.optString("comments"));
        intent.setClass(context, ArticleWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
