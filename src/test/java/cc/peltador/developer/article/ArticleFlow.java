package cc.peltador.developer.article;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import cc.peltador.developer.AppTestBase;
import cc.peltador.developer.R;
import cc.peltador.developer.activity.article.ArticleWebActivity;
import cc.peltador.developer.activity.channel.ChannelActivity;
import cc.peltador.developer.entity.Channel;

/** The steps the article tests share: opening a channel from home, scrolling a list, pulling. */
abstract class ArticleFlow extends AppTestBase {

    /** Opens the home screen, taps the channel with this title and follows to its screen. */
    Activity openChannel(String title) {
        ChannelActivity home = start(ChannelActivity.class, new Intent());
        GridView grid = home.findViewById(R.id.grid);
        idleUntil(() -> grid.getAdapter() != null);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (title.equals(((Channel) grid.getAdapter().getItem(i)).getTitle())) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return follow(home);
            }
        }
        throw new AssertionError("no channel " + title);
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



    /** Pulls the view down by a finger and lets go. */
    static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {10, 40, 200, 400};
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
