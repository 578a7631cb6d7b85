/*
 * Sends the push library's registration id and its notification-opened broadcast into the app,
 * then checks what the app stores, uploads and opens. opened is the single path for notifications:
 * it broadcasts the JSON extra to this package, idles the main looper so the receiver runs, and
 * returns the activity started from the application context, or null when none was.
 */
package cc.peltador.developer.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;

import cc.peltador.developer.AppTestBase;
import cc.peltador.developer.R;
import cc.peltador.developer.activity.feedback.MyFeedbacksActivity;
import cc.peltador.developer.app.AppContext;
import cn.jpush.android.api.JPushInterface;

public class PushTest extends AppTestBase {

    private static Intent opened(AppContext app, String extra) {
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .setPackage(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extra));
        // The broadcast is delivered on the main looper, so it must be idled before the started
        // intent can be read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void registrationIdIsStoredAndUploadedWithTheUser() {
        AppContext app = loggedIn();
        // After idling, the id is kept in app config, then uploaded as an alias row. The row pairs
        // the id with userId "1" and userFrom "1".
        JPushInterface.setRegistrationID("device-42");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("device-42", app.getConfig("jpush_registration_id"));
        idleUntil(() -> SERVER.state().table("aliases").size() == 1);
        JsonObject alias = SERVER.state().table("aliases").get(0).getAsJsonObject();
        assertEquals("device-42", alias.get("regId").getAsString());
        assertEquals("1", alias.get("userId").getAsString());
        assertEquals("1", alias.get("userFrom").getAsString());
    }

    @Test
    public void openedNotificationGoesToTheScreenItsAlertTypeNames() {
        AppContext app = loggedIn();
        Intent article = opened(app, "{\"AlertType\":\"type_article\",\"articleId\":\"7\",\"title\":\"新文章\","
                + "\"url\":\"" + SERVER.baseUrl() + "page/a7.html\"}");
        assertEquals("cc.peltador.developer.activity.article.ArticleWebActivity", article.getComponent().getClassName());
        assertEquals("7", article.getStringExtra("articleId"));
        assertEquals("新文章", article.getStringExtra("title"));
        // An article opened from a push carries an empty comments extra.
        assertEquals("", article.getStringExtra("comments"));
        // The activity is started from the application context, which needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((article.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Each pair maps an AlertType to the activity class suffix under the activity package that
        // it opens.
        String[][] routes = {{"type_newversion", "NewVersionActivity"}, {"type_order_process", "shop.OrderInfoActivity"},
                {"type_other", "channel.ChannelActivity"}};
        for (String[] route : routes) {
            Intent next = opened(app, "{\"AlertType\":\"" + route[0] + "\"}");
            assertEquals("cc.peltador.developer.activity." + route[1], next.getComponent().getClassName());
        }
        // no extra data: nothing opens
        assertNull(opened(app, ""));

        Intent feedback = opened(app, "{\"AlertType\":\"type_feedback\"}");
        // The intent the push produced is replayed into the feedback screen. Its first row shows
        // the seeded reply.
        MyFeedbacksActivity mine = (MyFeedbacksActivity) start(MyFeedbacksActivity.class, feedback);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals("已列入下个版本计划", text(row(list, 0), R.id.reply_content));
    }
}
