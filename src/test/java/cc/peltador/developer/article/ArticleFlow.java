package cc.peltador.developer.article;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import java.time.Duration;

import cc.peltador.developer.AppTestBase;
import cc.peltador.developer.R;
import cc.peltador.developer.activity.article.ArticleWebActivity;
import cc.peltador.developer.activity.channel.ChannelActivity;

/** The steps the article tests share: opening a channel from home, scrolling a list. */
abstract class ArticleFlow extends AppTestBase {

    /** Opens the home screen, taps the channel with this title and follows to its screen. */
    Activity openChannel(String title) {
        // Started directly rather than through the splash.
        ChannelActivity home = start(ChannelActivity.class, new Intent());
        GridView grid = home.findViewById(R.id.grid);
        idleUntil(() -> grid.getAdapter() != null);
        tap(home, title);
        // Follows the Intent that tap() left queued.
        return follow(home);
    }

    /** The feed of the channel, once its first page is shown. */
    RecyclerView feedOf(Activity feed) {
        RecyclerView list = feed.findViewById(R.id.listView);
        idleUntil(() -> list.getAdapter() != null);
        return list;
    }

    /** Opens the feed of the first channel and the article at this position in it. */
    ArticleWebActivity openArticle(int position) {
        Activity feed = openChannel("头条");
        click(scrolledTo(feedOf(feed), position));
        ArticleWebActivity article = (ArticleWebActivity) follow(feed);
        shadowOf(Looper.getMainLooper()).idle();
        return article;
    }

    /**
     * The next page is asked for while the route answers HTTP 500; once the server answers again,
     * scrolling back to the last row asks for it again and the list grows to this many rows.
     */
    static void nextPageAfterAFailure(RecyclerView list, String route, int rows) throws Exception {
        // Index of the last row, whose binding asks for the next page.
        int last = list.getAdapter().getItemCount() - 1;
        // rows scrolled out of view are bound again when they come back, as after a long scroll
        list.setItemViewCacheSize(0);
        // From here on the route answers HTTP 500, so the load the last row triggers fails.
        SERVER.fail(route);
        scrolledTo(list, last);
        // Lets the last row's request go out before waiting for its answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        idleUntilAnswered();
        // Back to the seed data with no failing route.
        SERVER.reset();
        // Scrolling away and back binds the last row again, and that binding asks for the page
        // once more.
        scrolledTo(list, 0);
        scrolledTo(list, last);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        idleUntil(() -> list.getAdapter().getItemCount() == rows);
    }

    /** The row at this position, scrolled into view. */
    static View scrolledTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // The row must be laid out after the scroll; the position must lie within the adapter.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
