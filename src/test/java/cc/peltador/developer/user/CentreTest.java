/*
 * Tests the user centre and the screens it links to: page layout, daily sign-in coins, paged coin
 * history, favourites and logout. The seeded user starts with 120 coins and 11 signed days, and
 * one sign-in adds 10 coins and one day. Server answers are awaited with idleUntil, and the
 * server's user record and the app's copy of the user are both checked after changes.
 */
package cc.peltador.developer.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cc.peltador.developer.R;
import cc.peltador.developer.activity.article.ArticleWebActivity;
import cc.peltador.developer.activity.channel.ChannelActivity;
import cc.peltador.developer.activity.user.UserCenterActivity;
import cc.peltador.developer.activity.user.UserCoinsDetailActivity;
import cc.peltador.developer.activity.user.UserInfoActivity;
import cc.peltador.developer.activity.user.UserSignActivity;
import cc.peltador.developer.view.SwipeBackLayout;
import cc.peltador.developer.view.dialog.UpdateDialog;

public class CentreTest extends UserTestBase {

    @Test
    public void userCentreShowsTheUserAndOpensItsLinks() {
        loggedIn();
        UserCenterActivity centre = openUserCentre();
        assertEquals("林开发", text(centre, R.id.tv_user_nickname));
        // the page, inside the swipe-back layout, fills the window
        View window = centre.getWindow().getDecorView();
        // The page is the first child of the SwipeBackLayout found in the window, and it must
        // match the window's size.
        View page = find(window, SwipeBackLayout.class).getChildAt(0);
        assertEquals(window.getWidth(), page.getWidth());
        assertEquals(window.getHeight(), page.getHeight());
        // the other links are followed by the tests of their screens
        click(centre, R.id.ll_user);
        assertEquals(UserInfoActivity.class.getName(), next(centre));
        click(centre, R.id.tv_tools);
        // The tools link only shows a toast instead of opening a screen.
        assertEquals("敬请期待", toast());
        click(centre, R.id.btn_back);
        assertTrue(centre.isFinishing());
    }

    @Test
    public void dailySignInRaisesTheCoinsOncePerDay() {
        loggedIn();
        UserCenterActivity centre = openUserCentre();
        click(centre, R.id.tv_sign);
        Activity sign = follow(centre);
        // The coins and day count are loaded from the server after the screen opens, hence the
        // wait.
        idleUntil(() -> "120".equals(text(sign, R.id.tv_devcoin)));
        assertEquals("11", text(sign, R.id.tv_signdays));
        assertEquals("签到", text(sign, R.id.btn_sign));
        // a second sign-in screen, opened before signing (profile > my coins)
        Activity other = start(UserSignActivity.class, new Intent());
        idleUntil(() -> "120".equals(text(other, R.id.tv_devcoin)));

        click(sign, R.id.btn_sign);
        idleUntil(() -> "130".equals(text(sign, R.id.tv_devcoin)));
        assertEquals("签到成功，开发币+10", toast());
        assertEquals("12", text(sign, R.id.tv_signdays));
        assertEquals("已签到", text(sign, R.id.btn_sign));
        // After a sign-in the button reads 已签到 and is disabled.
        assertFalse(sign.findViewById(R.id.btn_sign).isEnabled());
        assertEquals("130", user("1").get("user_devcoin").getAsString());
        assertEquals("130", app().getDeveloper().getUser_devcoin());

        click(other, R.id.btn_sign);
        idleUntil(() -> "今天已经签到过了".equals(toast()));
        assertEquals("130", user("1").get("user_devcoin").getAsString());
        // a later visit the same day finds the day signed
        Activity later = start(UserSignActivity.class, new Intent());
        idleUntil(() -> "已签到".equals(text(later, R.id.btn_sign)));
        assertFalse(later.findViewById(R.id.btn_sign).isEnabled());
        assertEquals("12", text(later, R.id.tv_signdays));
    }

    @Test
    public void coinHistoryIsLoadedPageByPage() {
        loggedIn();
        Activity sign = start(UserSignActivity.class, new Intent());
        click(sign, R.id.btn_right);
        Activity detail = follow(sign);
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter() != null);
        // The first page holds 10 rows, and the newest is a -10 redemption.
        assertEquals(10, list.getAdapter().getItemCount());
        View newest = row(list, 0);
        assertEquals("-10", text(newest, R.id.devCoin));
        assertEquals("兑换商品", text(newest, R.id.detailContent));

        // Scrolling to the last row and running 300 ms of looper time loads the next page, which
        // brings the count to 13, so the second page has 3 rows. The same steps at row 12 add
        // nothing, so the count stays at 13.
        list.scrollToPosition(9);
        row(list, 9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        idleUntil(() -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(12);
        row(list, 12);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        idleUntilAnswered();
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void coinHistoryAnsweredWithAnHttpErrorStaysEmpty() {
        SERVER.fail("POST userCoinsDetailByPage");
        loggedIn();
        Activity detail = start(UserCoinsDetailActivity.class, new Intent());
        idleUntilAnswered();
        // On an HTTP error no adapter is set and the loading dialog is dismissed.
        assertNull(((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void favouritesListTheLikedArticlesAndDropOneUnlikedFromItsPage() {
        loggedIn();
        UserCenterActivity centre = openUserCentre();
        click(centre, R.id.tv_favorite);
        Activity favorites = follow(centre);
        RecyclerView list = favorites.findViewById(R.id.rv_favorite);
        idleUntil(() -> list.getAdapter() != null);
        // The seeded data has one liked article.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Android 构建提速指南", text(row(list, 0), R.id.title));

        row(list, 0).performClick();
        idle();
        Activity article = follow(favorites);
        assertTrue(article instanceof ArticleWebActivity);
        // The article opens with its id and isliked "1", so its like button unlikes it.
        assertEquals("2", article.getIntent().getStringExtra("articleId"));
        assertEquals("1", article.getIntent().getStringExtra("isliked"));
        // Unliking on the article page updates the favourites page behind it: the empty text
        // shows, the list hides, and the server's likes table is empty.
        click(article, R.id.btn_like);
        idleUntil(() -> favorites.findViewById(R.id.tv_favorite).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(0, SERVER.state().table("likes").size());
    }

    @Test
    public void logoutFromSettingsClearsTheUserAndClosesTheUserCentre() {
        loggedIn();
        ChannelActivity home = start(ChannelActivity.class, new Intent());
        // With a user logged in, the home screen's user button opens the user centre instead of
        // the login screen.
        click(home, R.id.ib_user);
        UserCenterActivity centre = (UserCenterActivity) follow(home);
        click(centre, R.id.tv_setting);
        Activity setting = follow(centre);
        click(setting, R.id.btn_logout);
        ((UpdateDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        idle();
        assertFalse(app().isLogin());
        // The user id and token are cleared to empty strings rather than null.
        assertEquals("", app().getLoginUserId());
        assertEquals("", app().getUserToken());
        assertTrue(setting.isFinishing());
        // Logout closes both the settings screen and the user centre below it.
        assertTrue(centre.isFinishing());
    }
}
