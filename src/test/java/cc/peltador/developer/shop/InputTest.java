/*
 * Opens an article page and types a comment into its input dialog, then sends it with the
 * keyboard's Done action instead of a button. It checks that the dialog closes, that the server's
 * comments table ends with the typed text, and that the input is cleared.
 */
package cc.peltador.developer.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cc.peltador.developer.AppTestBase;
import cc.peltador.developer.R;
import cc.peltador.developer.activity.article.ArticleWebActivity;

/** The input dialog (the article page's comment box) driven from the keyboard. */
public class InputTest extends AppTestBase {

    @Test
    public void keyboardDoneSendsTheTypedComment() {
        loggedIn();
        // The comments count is passed as the String "1", next to the article id and a URL that
        // carries the same articleId.
        Intent intent = new Intent().putExtra("articleId", "2").putExtra("comments", "1")
                .putExtra("url", SERVER.baseUrl() + "page/article2.html?articleId=2");
        ArticleWebActivity page = start(ArticleWebActivity.class, intent);
        click(page, R.id.et_comment);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.aaml_input_dialog_edt);
        input.setText("键盘发送");
        // Done alone must dismiss the dialog and post the comment.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(dialog.isShowing());
        JsonArray comments = SERVER.state().table("comments");
        // Polls the newest row, since the table may already hold earlier comments.
        idleUntil(() -> "键盘发送".equals(comments.get(comments.size() - 1).getAsJsonObject().get("content").getAsString()));
        // After sending, the field is emptied so the next comment starts blank.
        assertEquals("", input.getText().toString());
    }
}
