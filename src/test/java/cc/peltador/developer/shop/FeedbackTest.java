/*
 * Tests the feedback form opened from the user centre, and checks both the row the test server
 * stores in its "feedback" table and the "my feedback" list. The table starts with one row, at
 * index 0, so a new submission lands at index 1. A second test drives the older FeedbackActivity
 * in the activity package, which is a different class from the imported one. The last test covers
 * a logged-out user, whitespace-only content and an empty feedback list.
 */
package cc.peltador.developer.shop;

import cc.peltador.developer.AppTestBase;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cc.peltador.developer.R;
import cc.peltador.developer.activity.feedback.FeedbackActivity;
import cc.peltador.developer.activity.feedback.MyFeedbacksActivity;
import cc.peltador.developer.activity.user.UserCenterActivity;
import cn.jpush.android.api.JPushInterface;

public class FeedbackTest extends AppTestBase {

    @Test
    public void feedbackIsSentAndListedAmongTheUsersFeedback() {
        loggedIn();
        // Set before sending so the stored row carries this registration id as regId.
        JPushInterface.setRegistrationID("device-7");
        UserCenterActivity centre = start(UserCenterActivity.class, new Intent());
        click(centre, R.id.tv_feedback);
        FeedbackActivity feedback = (FeedbackActivity) follow(centre);
        // The contact field is expected to be filled in with the logged-in user's phone, which is
        // then stored unchanged.
        assertEquals("13800000001", text(feedback, R.id.contact));
        ((EditText) feedback.findViewById(R.id.et_content)).setText("列表加载有点慢");
        click(feedback, R.id.btn_feedback);
        idleUntil(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // Index 1, because the seeded row sits at 0; the third test confirms the table holds one
        // row before any submission.
        JsonObject stored = SERVER.state().table("feedback").get(1).getAsJsonObject();
        assertEquals("1", stored.get("userid").getAsString());
        assertEquals("device-7", stored.get("regId").getAsString());
        assertEquals("13800000001", stored.get("contact").getAsString());

        click(centre, R.id.tv_feedback);
        feedback = (FeedbackActivity) follow(centre);
        click(feedback, R.id.btn_right);
        MyFeedbacksActivity mine = (MyFeedbacksActivity) follow(feedback);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter() != null);
        // Two rows: the new feedback comes first and shows the no-reply placeholder, then the
        // seeded row with its reply.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("列表加载有点慢", text(row(list, 0), R.id.fb_content));
        assertEquals("空", text(row(list, 0), R.id.reply_content));
        assertEquals("已列入下个版本计划", text(row(list, 1), R.id.reply_content));
    }

    @Test
    public void olderFeedbackCopyRefusesEmptyContentAndSends() {
        loggedIn();
        // Fully qualified because this FeedbackActivity lives in the activity package, not the
        // imported feedback one.
        cc.peltador.developer.activity.FeedbackActivity older =
                start(cc.peltador.developer.activity.FeedbackActivity.class, new Intent());
        JPushInterface.setRegistrationID("device-8");
        // Pressed with nothing typed, so the empty-content toast must appear and nothing is sent.
        click(older, R.id.btn_feedback);
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) older.findViewById(R.id.et_content)).setText("旧版反馈");
        click(older, R.id.btn_feedback);
        idleUntil(older::isFinishing);
        assertEquals("旧版反馈", SERVER.state().table("feedback").get(1).getAsJsonObject().get("fb_content").getAsString());
    }

    @Test
    public void emptyFeedbackIsRefusedAndAnEmptyListSaysSo() {
        // logged out: no "my feedback" button, and empty content is refused
        UserCenterActivity centre = start(UserCenterActivity.class, new Intent());
        click(centre, R.id.tv_feedback);
        FeedbackActivity feedback = (FeedbackActivity) follow(centre);
        assertEquals(View.GONE, feedback.findViewById(R.id.btn_right).getVisibility());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("  ");
        click(feedback, R.id.btn_feedback);
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        // Still only the seeded row, so the refused content never reached the server.
        assertEquals(1, SERVER.state().table("feedback").size());

        // a user with no feedback sees the empty note
        SERVER.state().table("feedback").remove(0);
        loggedIn();
        MyFeedbacksActivity mine = start(MyFeedbacksActivity.class, new Intent());
        TextView none = mine.findViewById(R.id.tv_no_feedback);
        idleUntil(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.findViewById(R.id.mRefreshLayout).getVisibility());
    }
}
