package cc.peltador.developer.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Users;
import cc.peltador.developer.AppTestBase;
import cc.peltador.developer.R;
import cc.peltador.developer.activity.user.UserInfoActivity;
import cc.peltador.developer.activity.user.UserLoginActivity;
import cc.peltador.developer.activity.user.github.UserGithubAssoActivity;
import cc.peltador.developer.activity.user.github.UserGithubLoginActivity;
import cc.peltador.developer.app.AppContext;
import cc.peltador.developer.bridge.GithubLoginJsInterface;

public class GithubTest extends AppTestBase {
    /** What the GitHub page does when authorised: window.oauth.githubLogin(id), on the bridge's thread. */
    private static void pageHandsOver(Activity page, String githubId) throws InterruptedException {
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        GithubLoginJsInterface oauth = (GithubLoginJsInterface) shadowOf(web).getJavascriptInterface("oauth");
        // Runs off the main thread like the page's JavaScript call. join makes sure the call has
        // returned before the caller waits on the looper.
        Thread bridge = new Thread(() -> oauth.githubLogin(githubId));
        bridge.start();
        bridge.join();
    }

    @Test
    public void githubLoginThroughPageBridgeLogsInAndClosesLoginScreen() throws Exception {
        // Links this GitHub id to user 1 on the server.
        user("1").addProperty("user_githubid", "gh-4242");
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        UserLoginActivity login = start(UserLoginActivity.class, new Intent());
        click(login.findViewById(R.id.btn_github_login));
        Activity page = follow(login);
        assertTrue(page instanceof UserGithubLoginActivity);

        pageHandsOver(page, "gh-4242");
        // Success closes the login screen as well as the GitHub page.
        idleUntil(login::isFinishing);
        assertTrue(page.isFinishing());
        assertTrue(app.isLogin());
        assertEquals("林开发", app.getDeveloper().getUser_nickname());
        assertEquals("gh-4242", app.getDeveloper().getUser_githubid());
        assertEquals("Github授权成功，登录成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void githubLoginRefusedForUnlinkedIdAndEmptyId() throws Exception {
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        UserLoginActivity login = start(UserLoginActivity.class, new Intent());
        click(login.findViewById(R.id.btn_github_login));
        Activity page = follow(login);
        // No user has linked this id.
        pageHandsOver(page, "gh-unknown");
        idleUntil(page::isFinishing);
        // the server refuses an id no user has linked; the login screen hears of the failure
        idleUntil(() -> "Github登录失败，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(app.isLogin());
        assertFalse(login.isFinishing());

        click(login.findViewById(R.id.btn_github_login));
        page = follow(login);
        // Clears earlier toasts so showedToast sees only this attempt.
        ShadowToast.reset();
        // An empty id is refused on the page before any login attempt.
        pageHandsOver(page, "");
        idleUntil(page::isFinishing);
        // The page's own toast is shown first; the login screen's failure toast comes last.
        assertTrue(ShadowToast.showedToast("Github授权失败，登录失败！"));
        assertEquals("Github登录失败，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(app.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void githubLinkFromProfileStoresIdAndMarksRowLinked() throws Exception {
        AppContext app = loggedIn();
        UserInfoActivity profile = start(UserInfoActivity.class, new Intent());
        TextView linked = profile.findViewById(R.id.tv_github);
        // The linked marker stays hidden until a GitHub id is linked.
        assertEquals(View.GONE, linked.getVisibility());
        click(profile.findViewById(R.id.rl_github));
        Activity page = follow(profile);
        assertTrue(page instanceof UserGithubAssoActivity);

        pageHandsOver(page, "gh-4242");
        idleUntil(() -> linked.getVisibility() == View.VISIBLE);
        assertEquals("已关联", linked.getText().toString());
        // The id is stored both on the server row and in the app's developer.
        assertEquals("gh-4242", user("1").get("user_githubid").getAsString());
        assertEquals("gh-4242", app.getDeveloper().getUser_githubid());
        assertTrue(page.isFinishing());
    }

    @Test
    public void githubLinkRefusedForIdOfAnotherUser() throws Exception {
        // Another user holds the id before user 1 tries to link it.
        Users.create(SERVER.state(), "别人", "1").addProperty("user_githubid", "gh-4242");
        loggedIn();
        UserInfoActivity profile = start(UserInfoActivity.class, new Intent());
        click(profile.findViewById(R.id.rl_github));
        Activity page = follow(profile);
        pageHandsOver(page, "gh-4242");
        idleUntil(() -> "该Github账号已关联其他用户".equals(ShadowToast.getTextOfLatestToast()));
        // User 1 keeps an empty id, and the marker stays hidden.
        assertEquals("", user("1").get("user_githubid").getAsString());
        assertEquals(View.GONE, profile.findViewById(R.id.tv_github).getVisibility());
    }
}
