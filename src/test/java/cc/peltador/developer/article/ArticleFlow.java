package cc.peltador.developer.article;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import cc.peltador.developer.AppTestBase;
import cc.peltador.developer.R;
import cc.peltador.developer.activity.article.ArticleWebActivity;
import cc.peltador.developer.activity.channel.ChannelActivity;

/** The steps the article tests share: opening a channel from home, scrolling a list. */
abstract class ArticleFlow extends AppTestBase {

    /** Opens the home screen, taps the channel with this title and follows to its screen. */
    Activity openChannel(String title) {
        ChannelActivity home = start(ChannelActivity.class, new Intent());
        GridView grid = home.findViewById(R.id.grid);
        idleUntil(() -> grid.getAdapter() != null);
        tap(home, title);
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

    /** The row at this position, scrolled into view. */
    static View scrolledTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
