/*
 * Exercises the home screen and the splash screen against the fake server. Tests edit rows through
 * row or config through SERVER.state(), trigger a UI action, then idle until the change shows in
 * adapters, stored config, toasts or the server's per-function counters read with funcCount.
 * Started activities come from the shadow's started-intent queue, which each read drains, so
 * assertions take intents in the order they were started.
 */
package cc.peltador.developer.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import com.android.internal.widget.ViewPager;
import android.widget.ImageView;


import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cc.peltador.developer.R;
import cc.peltador.developer.activity.AdWebActivity;
import cc.peltador.developer.activity.article.ArticleWebActivity;
import cc.peltador.developer.activity.article.ChannelArticleListActivity;
import cc.peltador.developer.activity.channel.ChannelActivity;
import cc.peltador.developer.activity.channel.ChannelNewsWebActivity;
import cc.peltador.developer.activity.channel.ColumnActivity;
import cc.peltador.developer.activity.common.PicShareActivity;
import cc.peltador.developer.activity.common.ShareActivity;
import cc.peltador.developer.activity.user.UserCenterActivity;
import cc.peltador.developer.activity.user.UserLoginActivity;
import cc.peltador.developer.app.AppContext;
import cc.peltador.developer.app.AppStart;

/** The home screen: refresh, news carousel, channel tiles, its buttons, the day picture door, the splash advert. */
public class HomeTest extends HomeFlow {

    @Test
    public void pullToRefreshReloadsChannelsNewsAndSettings() {
        ChannelActivity home = home();
        GridView grid = home.findViewById(R.id.grid);
        // The seeded server gives seven visible channel tiles and three carousel news items.
        assertEquals(7, grid.getAdapter().getCount());
        assertEquals(3, news(home).getAdapter().getCount());
        // the installed version is the server's: no update prompt
        assertNull(updateDialog("新版本提示"));
        assertNull(updateDialog("软件升级提示"));

        // Setting isshow to "0" hides channel 2, the Java tile, and news 3. After the refresh each
        // count drops by one, to 6 and 2.
        row("channels", "2").addProperty("isshow", "0");
        row("news", "3").addProperty("isshow", "0");
        SERVER.state().appConfig().addProperty("daypic", "{base}img/daypic9.png");
        // The pull gesture on the scroll view is what triggers the reload of channels, news and
        // settings.
        pullDown(home.findViewById(R.id.sv_channel));
        idleUntil(() -> grid.getAdapter().getCount() == 6 && news(home).getAdapter().getCount() == 2);
        assertFalse(tiles(grid).contains("Java"));
        idleUntil(() -> (SERVER.baseUrl() + "img/daypic9.png").equals(((AppContext) home.getApplication()).getConfig("daypic")));
    }

    @Test
    public void carouselNewsOpensItsPageWhichShares() {
        ChannelActivity home = home();
        ViewPager pager = news(home);
        // Carousel pages are added asynchronously, so the test waits for a child before clicking.
        idleUntil(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        Activity page = follow(home);
        assertTrue(page instanceof ChannelNewsWebActivity);
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        assertEquals(SERVER.baseUrl() + "page/news1.html", shadowOf(web).getLastLoadedUrl());

        // The share intent carries the news item's title, description, image URL and page URL.
        click(page, R.id.btn_share);
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("本周开发者大会回顾", share.getStringExtra("title"));
        assertEquals("大会的要点一览", share.getStringExtra("desc"));
        assertEquals(SERVER.baseUrl() + "img/news1.png", share.getStringExtra("imgurl"));
        assertEquals(SERVER.baseUrl() + "page/news1.html", share.getStringExtra("url"));
        click(page, R.id.btn_back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void channelTilesOpenWhatTheirTypeNamesAndAreCounted() {
        ChannelActivity home = home();
        // tap returns the intent started by the tile with that title. The tile's type picks the
        // screen: a list, columns, or a web page for a link tile.
        Intent list = tap(home, "头条");
        assertEquals(ChannelArticleListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("1", list.getStringExtra("channelId"));
        assertEquals("头条", list.getStringExtra("channelTitle"));
        Intent columns = tap(home, "Android");
        assertEquals(ColumnActivity.class.getName(), columns.getComponent().getClassName());
        assertEquals("4", columns.getStringExtra("channelId"));
        Intent link = tap(home, "前端");
        assertEquals(ArticleWebActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(SERVER.baseUrl() + "page/channel7.html", link.getStringExtra("url"));
        // the add tile asks a logged-out user to log in
        assertEquals(UserLoginActivity.class.getName(), tap(home, "添加订阅").getComponent().getClassName());
        // Each tap raises its server-side function counter once, including the add tile that only
        // led to login.
        idleUntil(() -> funcCount("channel_toutiao") == 1 && funcCount("channel_android") == 1
                && funcCount("channel_h5") == 1 && funcCount("channel_add") == 1);
    }

    @Test
    public void userButtonNeedsALogin() {
        ChannelActivity home = home();
        click(home, R.id.ib_user);
        // Logged out, the user button opens login with the please-log-in toast.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        loggedIn();
        click(home, R.id.ib_user);
        assertEquals(UserCenterActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The counter reaches 2 after the two taps.
        idleUntil(() -> funcCount("person_center") == 2);
    }

    @Test
    public void dayPictureDoorShowsSavesAndShares() {
        ChannelActivity home = home();
        String daypic = SERVER.baseUrl() + "img/daypic.png";
        // The door shows today's date formatted yyyy.MM.dd in the China locale.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date()),
                text(home, R.id.tv_picdate));
        ImageView picture = find(home.findViewById(R.id.pullDoorView), ImageView.class);
        idleUntil(() -> picture.getDrawable() != null);

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "peltador");
        // The saved picture goes into a peltador folder under the public Pictures directory.
        click(home, R.id.ll_down);
        idleUntilToast("图片保存成功！");
        assertEquals(1, folder.listFiles().length);

        // a picture the server doesn't have can't be saved
        ((AppContext) home.getApplication()).putConfig("daypic", SERVER.baseUrl() + "none.png");
        // The stored URL now points at a file the server does not have. The save fails and the
        // folder still holds one file.
        click(home, R.id.ll_down);
        idleUntilToast("图片保存失败！");
        assertEquals(1, folder.listFiles().length);

        ((AppContext) home.getApplication()).putConfig("daypic", daypic);
        // The good URL is restored first so the share intent carries it.
        click(home, R.id.ll_share);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(PicShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(daypic, share.getStringExtra("imgurl"));
        // Both save attempts count, the failed one too, so the download counter reaches 2.
        idleUntil(() -> funcCount("down_daily_pic") == 2 && funcCount("share_daily_pic") == 1);
    }

    @Test
    public void splashPictureWithALinkOpensTheAdvert() {
        // The splash link is read from server config. A first start only stores it.
        SERVER.state().appConfig().addProperty("splashurl", "{base}page/ad.html");
        // the first start learns the link; its picture has none yet
        AppStart first = start(AppStart.class, new Intent());
        // The first start's picture has no link yet, so clicking it starts nothing.
        idleUntil(() -> ((AppContext) first.getApplication()).getConfig("splashurl") != null);
        click(first, R.id.splash_img);
        assertNull(shadowOf(first).getNextStartedActivity());

        // The second start reads the stored link, so clicking the picture leads through home to
        // the advert.
        AppStart splash = start(AppStart.class, new Intent());
        click(splash, R.id.splash_img);
        Activity home = follow(splash);
        assertTrue(home instanceof ChannelActivity);
        // after the advert the home screen asked for the location permission
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
        Activity ad = follow(home);
        assertTrue(ad instanceof AdWebActivity);
        assertEquals(SERVER.baseUrl() + "page/ad.html", shadowOf(find(ad.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        // The advert page hides both share and like.
        assertEquals(View.GONE, ad.findViewById(R.id.btn_share).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.btn_like).getVisibility());
    }
}
