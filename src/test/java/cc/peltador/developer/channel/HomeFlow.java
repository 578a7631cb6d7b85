package cc.peltador.developer.channel;

import android.app.Dialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import cc.peltador.developer.AppTestBase;
import cc.peltador.developer.view.dialog.UpdateDialog;

/** What the channel tests read: server rows and the update prompts shown. */
public abstract class HomeFlow extends AppTestBase {

    /**
     * Ids are compared as strings. The returned row is the server's own object, so addProperty on
     * it changes what the server serves.
     */
    static JsonObject row(String table, String id) {
        for (JsonElement row : SERVER.state().table(table)) {
            if (id.equals(row.getAsJsonObject().get("id").getAsString())) {
                return row.getAsJsonObject();
            }
        }
        // A missing id fails the test.
        throw new AssertionError(table + " has no " + id);
    }

    /** The update prompt with this title that was shown, or null. */
    static UpdateDialog updateDialog(String title) {
        // Shown dialogs include dismissed ones, so a prompt is found after it closes. The first
        // with a matching title wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpdateDialog && title.equals(((UpdateDialog) dialog).getTitleView().getText().toString())) {
                return (UpdateDialog) dialog;
            }
        }
        return null;
    }
}
