/*
 * Checks the article page against the loopback back end: likes, comments, sharing and images. Each
 * test opens an article from the first channel's feed, logged in as the seed's user 1 or logged
 * out. It then acts on the page and checks both the screen and the server's tables. The helpers
 * read the like icon's resource and count server rows whose field equals a value. Taking the
 * comment list, the correction form and the photo viewer through their own screens shows what each
 * one sends to the server or leaves on disk.
 */
package cc.peltador.developer.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jauker.widget.BadgeView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import cc.peltador.developer.R;
import cc.peltador.developer.activity.PhotoDetailActivity;
import cc.peltador.developer.activity.article.ArticleCorrectActivity;
import cc.peltador.developer.activity.article.ArticleWebActivity;
import cc.peltador.developer.activity.common.ShareActivity;
import cc.peltador.developer.activity.user.UserLoginActivity;
import cc.peltador.developer.bridge.ImageJsInterface;

/** The article page (likes, comments, share, images), the comment list, correction, the photo viewer. */
public class ArticlePageTest extends ArticleFlow {

    /**
     * The like state shows only in the icon's resource, so it is read through the drawable's
     * shadow.
     */
    private static boolean liked(ArticleWebActivity page) {
        ImageButton like = page.findViewById(R.id.btn_like);
        return shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.icon_action_liked;
    }

    private static String text(JsonObject row, String field) {
        return row.get(field).getAsString();
    }

    /**
     * Counts the rows of a server table whose field, read as a string, equals the value. For
     * example, with likes on articles "2", "2" and "5", rows("likes", "articleId", "2") returns 2.
     */
    private static int rows(String table, String field, String value) {
        int n = 0;
        for (JsonElement row : SERVER.state().table(table)) {
            n += value.equals(text(row.getAsJsonObject(), field)) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void likeFollowsTheServerAndTogglesTheUsersLike() {
        loggedIn();
        // the second article of the feed, which the seed's user has liked
        ArticleWebActivity page = openArticle(1);
        // Feed position 1 maps to article id "2" in the seed.
        assertEquals("2", page.getIntent().getStringExtra("articleId"));
        // The icon starts unliked and turns liked only once the server's answer arrives, so the
        // test waits for it.
        idleUntil(() -> liked(page));

        click(page.findViewById(R.id.btn_like));
        idleUntil(() -> !liked(page));
        // Unliking removes the server's row for the article, and liking again adds exactly one.
        assertEquals(0, rows("likes", "articleId", "2"));
        click(page.findViewById(R.id.btn_like));
        idleUntil(() -> liked(page));
        assertEquals(1, rows("likes", "articleId", "2"));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        // a session the server no longer knows: its refusal is shown, the icon stays
        user("1").addProperty("user_token", "renewed");
        click(page.findViewById(R.id.btn_like));
        idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // A refused toggle leaves both the icon and the server's rows as they were.
        assertTrue(liked(page));
        assertEquals(1, rows("likes", "articleId", "2"));
    }

    @Test
    public void loggedOutLikeOrCommentOpensTheLoginScreen() {
        ArticleWebActivity page = openArticle(0);
        click(page.findViewById(R.id.btn_like));
        // Logged out, the like is refused locally with the toast before any server row could
        // change.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(UserLoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Tapping the comment box while logged out also leads to the login screen instead of the
        // input dialog.
        click(page.findViewById(R.id.et_comment));
        assertEquals(UserLoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, rows("likes", "articleId", "1"));
    }

    @Test
    public void commentIsPostedThroughTheInputDialogAndCounted() {
        loggedIn();
        ArticleWebActivity page = openArticle(1);
        // The badge is searched from the root view because it is not a child of the comment icon.
        BadgeView badge = find(page.findViewById(R.id.iv_comment).getRootView(), BadgeView.class);
        assertEquals("1", badge.getText().toString());

        click(page.findViewById(R.id.et_comment));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText input = dialog.findViewById(R.id.aaml_input_dialog_edt);
        // Text made only of spaces is refused and adds no comment row.
        input.setText("   ");
        click(dialog.findViewById(R.id.aaml_input_dialog_submit_btn));
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows("comments", "articleId", "2"));

        input.setText("讲得清楚");
        click(dialog.findViewById(R.id.aaml_input_dialog_submit_btn));
        // A valid submit closes the dialog at once, before the server answers.
        assertFalse(dialog.isShowing());
        idleUntil(() -> "2".equals(badge.getText().toString()));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The new comment is the last row of the server's comments table.
        JsonObject stored = SERVER.state().table("comments").get(SERVER.state().table("comments").size() - 1).getAsJsonObject();
        assertEquals("讲得清楚", text(stored, "content"));
        // The nickname stored is the logged-in user's, sent with the comment.
        assertEquals("林开发", text(stored, "nickname"));
    }

    @Test
    public void commentListPagesAndTheAuthorDeletesOwnComment() throws Exception {
        loggedIn();
        ArticleWebActivity page = openArticle(0);
        click(page.findViewById(R.id.iv_comment));
        Activity list = follow(page);
        RecyclerView comments = list.findViewById(R.id.recyclerView);
        idleUntil(() -> comments.getAdapter() != null);
        // The first page holds ten comments, newest first.
        assertEquals(10, comments.getAdapter().getItemCount());
        // newest first: the 12th seed comment, then the 11th by another user
        assertEquals("感谢分享", text(scrolledTo(comments, 0), R.id.content));
        View other = scrolledTo(comments, 1);
        assertEquals("王测试", text(other, R.id.nickname));
        // the second page, again after a failed try
        nextPageAfterAFailure(comments, "GET articleCommentQuery", 12);

        // another user's comment: a long press offers nothing
        Dialog before = ShadowDialog.getLatestDialog();
        scrolledTo(comments, 1).performLongClick();
        // No new dialog shows for another user's comment, because the latest dialog is still the
        // same object.
        assertTrue(ShadowDialog.getLatestDialog() == before);
        // one's own (the 9th seed comment), confirmed
        View own = scrolledTo(comments, 3);
        assertEquals("学到了", text(own, R.id.content));
        own.performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        click(confirm.findViewById(R.id.confirm_button));
        assertFalse(confirm.isShowing());
        // The toast and a list of ten rows both mark that the deletion finished. The server keeps
        // eleven of the article's twelve comments.
        idleUntil(() -> "评论删除成功".equals(ShadowToast.getTextOfLatestToast()) && comments.getAdapter().getItemCount() == 10);
        assertEquals(11, rows("comments", "articleId", "1"));
        // Row 3 now holds the next older comment.
        assertEquals("有没有源码", text(scrolledTo(comments, 3), R.id.content));
    }

    @Test
    public void articleWithoutCommentsShowsTheEmptyNote() {
        ArticleWebActivity page = openArticle(2);
        click(page.findViewById(R.id.iv_comment));
        Activity list = follow(page);
        idleUntil(() -> list.findViewById(R.id.tv_comment).getVisibility() == View.VISIBLE);
        // With no comments, the empty note replaces the whole refresh layout.
        assertEquals(View.GONE, list.findViewById(R.id.mRefreshLayout).getVisibility());
    }

    @Test
    public void shareSheetLeadsToTheCorrectionWhichTheServerKeeps() {
        ArticleWebActivity page = openArticle(0);
        click(page.findViewById(R.id.btn_share));
        Activity share = follow(page);
        assertTrue(share instanceof ShareActivity);
        assertEquals("Kotlin 协程入门", share.getIntent().getStringExtra("title"));
        click(share.findViewById(R.id.iv_correction));
        ArticleCorrectActivity correct = (ArticleCorrectActivity) follow(share);
        // The article title passes from the page to the share sheet and then to the correction
        // form.
        assertEquals("Kotlin 协程入门", text(correct, R.id.tv_article_title));

        click(correct.findViewById(R.id.btn_commit));
        // An empty form is refused locally and stores nothing.
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, SERVER.state().table("corrections").size());

        ((EditText) correct.findViewById(R.id.et_content)).setText("第二段的示例少了一个括号");
        click(correct.findViewById(R.id.btn_commit));
        // The form finishes only after the server's answer.
        idleUntil(correct::isFinishing);
        assertEquals("感谢您的纠错", ShadowToast.getTextOfLatestToast());
        JsonObject stored = SERVER.state().table("corrections").get(0).getAsJsonObject();
        assertEquals("第二段的示例少了一个括号", text(stored, "content"));
        // startsWith allows the stored page URL to carry a query after the path.
        assertTrue(text(stored, "articleUrl").startsWith(SERVER.baseUrl() + "page/article1.html"));
        assertEquals("Kotlin 协程入门", text(stored, "articleTitle"));
    }

    @Test
    public void tappedPageImageOpensTheViewerWhichSavesAndPullsBack() throws Exception {
        ArticleWebActivity page = openArticle(0);
        WebView web = find(page.findViewById(R.id.mLinearLayout), WebView.class);
        // The bridge is taken under the name a page script calls, so calling it here stands for a
        // tap on an image in the page.
        ImageJsInterface bridge = (ImageJsInterface) shadowOf(web).getJavascriptInterface("imagelistener");
        String picture = SERVER.baseUrl() + "img/article1.png";
        bridge.openImage(picture);
        shadowOf(Looper.getMainLooper()).idle();
        PhotoDetailActivity viewer = (PhotoDetailActivity) follow(page);
        assertEquals(picture, viewer.getIntent().getStringExtra("photo_url"));

        // The viewer saves into a folder of that name under the public pictures directory.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "peltador");
        click(viewer.findViewById(R.id.fab));
        // The save runs off the main thread, so the test advances the clock until its toast shows.
        idleUntilToast("图片保存成功！");
        File[] saved = folder.listFiles();
        // The folder must hold exactly one non-empty file.
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        // A downward pull on the viewer's layout closes the viewer.
        pullDown(viewer.findViewById(R.id.pullBackLayout));
        assertTrue(viewer.isFinishing());
    }
}
