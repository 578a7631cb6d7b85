package cc.peltador.developer.channel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;

import com.android.internal.widget.ViewPager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cc.peltador.developer.AppTestBase;
import cc.peltador.developer.R;
import cc.peltador.developer.activity.channel.ChannelActivity;
import cc.peltador.developer.app.AppContext;
import cc.peltador.developer.app.AppStart;
import cc.peltador.developer.entity.Channel;
import cc.peltador.developer.view.dialog.UpdateDialog;

/** The way to the home screen and what the channel tests read there. */
public abstract class HomeFlow extends AppTestBase {

    /** Starts the app from the launcher and follows the splash into the home screen once it shows its data. */
    protected ChannelActivity home() {
        AppStart splash = start(AppStart.class, new Intent());
        AppContext app = (AppContext) splash.getApplication();
        idleUntil(() -> app.getConfig("daypic") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        ChannelActivity home = (ChannelActivity) follow(splash);
        GridView grid = home.findViewById(R.id.grid);
        idleUntil(() -> grid.getAdapter() != null && news(home).getAdapter().getCount() > 0);
        return home;
    }

    static ViewPager news(Activity home) {
        return (ViewPager) ((ViewGroup) home.findViewById(R.id.rollViewPager)).getChildAt(0);
    }

    static List<String> tiles(GridView grid) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            titles.add(((Channel) grid.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }

    /** Taps the tile with this title and returns the Intent it started. */
    static Intent tap(ChannelActivity home, String title) {
        GridView grid = home.findViewById(R.id.grid);
        int i = tiles(grid).indexOf(title);
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }


    static JsonObject row(String table, String id) {
        for (JsonElement row : SERVER.state().table(table)) {
            if (id.equals(row.getAsJsonObject().get("id").getAsString())) {
                return row.getAsJsonObject();
            }
        }
        throw new AssertionError(table + " has no " + id);
    }

    static int funcCount(String key) {
        JsonObject stats = SERVER.state().data.getAsJsonObject("funcStats");
        return stats != null && stats.has(key) ? stats.get(key).getAsInt() : 0;
    }


    /** The update prompt with this title that was shown, or null. */
    static UpdateDialog updateDialog(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpdateDialog && title.equals(((UpdateDialog) dialog).getTitleView().getText().toString())) {
                return (UpdateDialog) dialog;
            }
        }
        return null;
    }
}
