/*
 * Receives the results of JPush alias and tag operations and hands each one to the shared
 * RequestQueue instance, which sees every result before the superclass's default handling runs.
 */
package cc.peltador.developer.receiver;

import android.content.Context;

import cc.peltador.developer.utils.RequestQueue;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class MyJPushMessageReceiver extends JPushMessageReceiver {


    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // Alias results; the check-tag and tag results below follow the same forward-then-super
        // order.
        RequestQueue.getInstance().handleAliasResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        RequestQueue.getInstance().handleCheckTagResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        RequestQueue.getInstance().handleTagResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }
}
