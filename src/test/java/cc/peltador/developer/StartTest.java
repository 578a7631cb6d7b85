/*
 * Checks the app's start from the splash screen against the loopback back end. The first test lets
 * the splash store the server's config and count down into the home screen, then checks the
 * channel grid. The second test skips the countdown and checks that only one home screen is
 * opened. That home screen then refreshes the stored user from the server's row, even when the row
 * lacks some fields.
 */
package cc.peltador.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;

import org.junit.Test;

import java.time.Duration;

import cc.peltador.developer.activity.channel.ChannelActivity;
import cc.peltador.developer.app.AppContext;
import cc.peltador.developer.app.AppStart;
import cc.peltador.developer.entity.Channel;

public class StartTest extends AppTestBase {
    @Test
    public void splashStoresServerConfigThenHomeShowsServerChannels() {
        AppStart splash = start(AppStart.class, new Intent());
        AppContext app = (AppContext) splash.getApplication();
        idleUntil(() -> app.getConfig("daypic") != null);
        // The stored config value is the server's path joined to its own base URL, so the app must
        // have fetched it from this server.
        assertEquals(SERVER.baseUrl() + "img/daypic.png", app.getConfig("daypic"));

        // Advances the main looper's virtual clock by four seconds, which is enough for the
        // countdown to end and the splash to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(splash.isFinishing());
        Activity home = follow(splash);
        assertTrue(home instanceof ChannelActivity);

        GridView grid = home.getWindow().getDecorView().findViewById(R.id.grid);
        idleUntil(() -> grid.getAdapter() != null);
        ListAdapter channels = grid.getAdapter();
        // six of the server's eight channels are shown by default, then the add tile
        assertEquals(7, channels.getCount());
        assertEquals("头条", ((Channel) channels.getItem(0)).getTitle());
        assertEquals("添加订阅", ((Channel) channels.getItem(6)).getTitle());
    }

    @Test
    public void skipOpensHomeOnceAndHomeSavesAUserWithEmptyFields() {
        AppContext app = loggedIn();
        // Drops two fields from the server's copy of user 1 and gives it a coin value. Once the
        // app's stored user shows that value, it has been replaced from the server.
        user("1").remove("user_avatar");
        user("1").remove("user_nickname");
        user("1").addProperty("user_devcoin", "150");
        AppStart splash = start(AppStart.class, new Intent());
        click(splash, R.id.cv_countdown);
        // Lets the countdown's time pass as well. The next assertion then shows that the skip and
        // the countdown together started exactly one activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent channel = shadowOf(splash).getNextStartedActivity();
        assertNull(shadowOf(splash).getNextStartedActivity());
        start(ChannelActivity.class, channel);

        // the home screen refreshes the stored user from the server
        idleUntil(() -> "150".equals(app.getDeveloper().getUser_devcoin()));
        // A field absent from the server's row is stored as an empty string.
        assertEquals("", app.getDeveloper().getUser_avatar());
    }
}
