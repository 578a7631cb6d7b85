/*
 * Drives the article lists against the loopback back end. The lists are the paged channel feed and
 * its older copy, a channel's columns with their article list and sub-category drawer, and the
 * search inside a channel. Each test opens its screen by tapping the home grid or by starting the
 * activity with extras. It waits on the main looper for server answers, then compares the rows
 * shown with the server's seed data. Failures are forced per route with SERVER.fail and cleared
 * with SERVER.reset, so a screen is checked both when a call fails and when it is retried.
 */
package cc.peltador.developer.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cc.peltador.developer.R;
import cc.peltador.developer.activity.article.ArticleListActivity;
import cc.peltador.developer.activity.article.ArticleSearchActivity;
import cc.peltador.developer.activity.article.ArticleWebActivity;
import cc.peltador.developer.activity.article.ChannelArticleListActivity;
import cc.peltador.developer.activity.article.DevArticleListActivity;
import cc.peltador.developer.activity.channel.ColumnActivity;
import cc.peltador.developer.entity.Article;
import cn.jzvd.Jzvd;

/** The channel feed (and its older copy), the column articles with their drawer, and search. */
public class ArticleListsTest extends ArticleFlow {

    /**
     * Every feed row layout shares this title view, whatever its article type.
     */
    private static String title(View row) {
        return text(row, R.id.article_title);
    }

    @Test
    public void channelFeedPagesThroughTheServerArticlesInTheirRowTypes() throws Exception {
        Activity feed = openChannel("头条");
        assertTrue(feed instanceof ChannelArticleListActivity);
        assertEquals("头条", text(feed, R.id.title));
        RecyclerView list = feedOf(feed);
        // The first page holds ten rows.
        assertEquals(10, list.getAdapter().getItemCount());
        // newest first; each article type in its own row layout
        assertEquals("Kotlin 协程入门", title(scrolledTo(list, 0)));
        // Rows 0 to 3 each use a distinct layout, told apart by the view each one alone holds: a
        // summary, or one, two or three images.
        assertNotNull(scrolledTo(list, 0).findViewById(R.id.article_summary));
        assertNotNull(scrolledTo(list, 1).findViewById(R.id.article_img));
        assertNotNull(scrolledTo(list, 2).findViewById(R.id.article_img2));
        assertNotNull(scrolledTo(list, 3).findViewById(R.id.article_img3));
        Jzvd video = scrolledTo(list, 4).findViewById(R.id.videoplayer);
        // A video row's player gets its media URL on the same server base, so the address comes
        // from this server's answer.
        assertEquals(SERVER.baseUrl() + "media/video5.mp4", video.jzDataSource.getCurrentUrl());

        // the last row asks for page 2, the last one (the hidden article is not served), again
        // after a failed try
        nextPageAfterAFailure(list, "GET channelArticles", 13);
        click(scrolledTo(list, 12));
        // A second of virtual time and an empty OkHttp dispatcher give a late page request the
        // chance to arrive. The count is then checked again, to show that tapping the last row
        // loaded nothing more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntilAnswered();
        assertEquals(13, list.getAdapter().getItemCount());
        Intent open = shadowOf(feed).getNextStartedActivity();
        assertEquals(ArticleWebActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("数据库索引原理", open.getStringExtra("title"));
        // The opened URL carries the article id as a query parameter on the article's page path.
        assertEquals(SERVER.baseUrl() + "page/article13.html?articleId=13", open.getStringExtra("url"));
        // The comment count travels as a string extra.
        assertEquals("0", open.getStringExtra("comments"));

        // pulling at the top starts again from page 1
        scrolledTo(list, 0);
        // The refresh installs a new adapter, so the test keeps the old one and waits until the
        // reference changes.
        RecyclerView.Adapter<?> before = list.getAdapter();
        pullDown(feed.findViewById(R.id.mRefreshLayout));
        idleUntil(() -> list.getAdapter() != before);
        // After the refresh, only page 1 is shown again.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    /**
     * The older copy reads the same route as the channel feed, so both pass the same paging and
     * failure checks.
     */
    @Test
    public void olderFeedCopyShowsTheFirstChannel() throws Exception {
        DevArticleListActivity feed = start(DevArticleListActivity.class, new Intent());
        assertEquals("开发者头条", text(feed, R.id.title));
        RecyclerView list = feed.findViewById(R.id.lv_article);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(10, list.getAdapter().getItemCount());
        click(scrolledTo(list, 0));
        assertEquals("Kotlin 协程入门", shadowOf(feed).getNextStartedActivity().getStringExtra("title"));
        nextPageAfterAFailure(list, "GET channelArticles", 13);
    }

    @Test
    public void columnListsItsArticlesAndTheDrawerFiltersThem() {
        Activity columns = openChannel("Android");
        assertTrue(columns instanceof ColumnActivity);
        assertEquals("Android", text(columns, R.id.title));
        ListView columnList = columns.findViewById(R.id.lv_column);
        idleUntil(() -> columnList.getAdapter() != null);
        // The click carries no row view, so the list's item listener must work from the position
        // alone.
        columnList.performItemClick(null, 0, 0);
        ArticleListActivity page = (ArticleListActivity) follow(columns);
        assertEquals("Android 基础", text(page, R.id.title));
        ListView articles = page.findViewById(R.id.listView);
        ListView details = page.findViewById(R.id.lv_detail);
        idleUntil(() -> articles.getAdapter() != null && details.getAdapter() != null);
        // The column has six articles and two sub-categories in its drawer.
        assertEquals(6, articles.getAdapter().getCount());
        assertEquals(2, details.getAdapter().getCount());

        DrawerLayout drawer = page.findViewById(R.id.mDrawerLayout);
        click(page.findViewById(R.id.btn_drawer));
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        // Picking the second sub-category closes the drawer and replaces the articles with that
        // sub-category's two.
        details.performItemClick(null, 1, 1);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
        idleUntil(() -> articles.getAdapter().getCount() == 2);
        assertEquals("自定义 View 绘制", ((Article) articles.getAdapter().getItem(0)).getTitle());
        articles.performItemClick(null, 1, 1);
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(ArticleWebActivity.class.getName(), open.getComponent().getClassName());
        // Article rows open the web page by id rather than by URL.
        assertEquals("26", open.getStringExtra("articleId"));

        // a column without details has no drawer button
        columnList.performItemClick(null, 1, 1);
        Activity compose = follow(columns);
        ListView composeArticles = compose.findViewById(R.id.listView);
        idleUntil(() -> composeArticles.getAdapter() != null);
        // INVISIBLE rather than GONE keeps the button's place in the title bar.
        idleUntil(() -> compose.findViewById(R.id.btn_drawer).getVisibility() == View.INVISIBLE);
        assertEquals(2, composeArticles.getAdapter().getCount());
    }

    @Test
    public void columnScreensStandAServerError() throws Exception {
        // With the column route failing, the column list never gets an adapter, and the test shows
        // the screen does not crash.
        SERVER.fail("GET channelcolumn");
        Activity columns = openChannel("Android");
        idleUntilAnswered();
        assertNull(((ListView) columns.findViewById(R.id.lv_column)).getAdapter());

        // the column's articles fail, its sub-categories don't: a pick finds no list to fill
        SERVER.reset();
        SERVER.fail("GET articles");
        // This starts the activity directly with the extras the column list would send, so only
        // the articles route fails.
        ArticleListActivity page = start(ArticleListActivity.class, new Intent()
                .putExtra("channelId", "4").putExtra("columnId", "1").putExtra("title", "Android 基础"));
        ListView details = page.findViewById(R.id.lv_detail);
        idleUntil(() -> details.getAdapter() != null);
        idleUntilAnswered();
        // The server works again before the pick. Even so, the article list stays without an
        // adapter after the pick and the screen stays open.
        SERVER.reset();
        details.performItemClick(null, 1, 1);
        idleUntilAnswered();
        assertNull(((ListView) page.findViewById(R.id.listView)).getAdapter());
        assertFalse(page.isFinishing());
    }

    @Test
    public void searchFindsTheTypedWordsInTheChannel() {
        Activity feed = openChannel("头条");
        click(feed.findViewById(R.id.btn_search));
        ArticleSearchActivity search = (ArticleSearchActivity) follow(feed);
        EditText words = search.findViewById(R.id.et_search);
        RecyclerView results = search.findViewById(R.id.listView);
        TextView none = search.findViewById(R.id.tv_search_content);

        // Text made only of spaces counts as empty and is refused without a call.
        words.setText("  ");
        click(search.findViewById(R.id.ib_search));
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());

        // only this channel's articles: the Java channel's own are not found here
        words.setText("java");
        click(search.findViewById(R.id.ib_search));
        idleUntil(() -> results.getAdapter() != null);
        // The channel's own articles hold one match. The Java channel's articles are not searched
        // here.
        assertEquals(1, results.getAdapter().getItemCount());

        words.setText("索引");
        click(search.findViewById(R.id.ib_search));
        // The previous search also gave one row, so waiting on the count alone could pass before
        // the new answer arrived. The title check settles it.
        idleUntil(() -> results.getAdapter().getItemCount() == 1
                && "数据库索引原理".equals(text(scrolledTo(results, 0), R.id.title)));
        click(scrolledTo(results, 0));
        assertEquals("13", shadowOf(search).getNextStartedActivity().getStringExtra("articleId"));

        words.setText("没有这篇");
        click(search.findViewById(R.id.ib_search));
        // With no match, the note is shown and the result list is set to GONE.
        idleUntil(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results.getVisibility());
    }
}
