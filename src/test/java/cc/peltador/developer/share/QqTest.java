/*
 * Covers QQ login and QQ linking through the Tencent test double. qqOnDevice grants permissions
 * and sets a signed-in QQ account with a profile before each test, and signOutOfQQ clears it
 * afterwards so no account carries into the next test. Login goes from UserLoginActivity to
 * QQLoginActivity, which finishes once the server answers. Linking goes from the profile screen to
 * QQAssoActivity. Outcomes are read from the app's Developer, the server's user rows and the
 * latest toast.
 */
package cc.peltador.developer.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Users;
import cc.peltador.developer.AppTestBase;
import cc.peltador.developer.R;
import cc.peltador.developer.activity.user.UserAssoPhoneActivity;
import cc.peltador.developer.activity.user.UserInfoActivity;
import cc.peltador.developer.activity.user.UserLoginActivity;
import cc.peltador.developer.app.AppContext;
import cc.peltador.developer.entity.Developer;
import cc.peltador.developer.qqapi.QQAssoActivity;
import cc.peltador.developer.qqapi.QQLoginActivity;

public class QqTest extends AppTestBase {
    /**
     * The permissions the QQ screens need. The last login case denies them to reach the
     * permission-result path.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private AppContext app;

    @Before
    public void qqOnDevice() throws Exception {
        app = (AppContext) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        // Sets the QQ openid, token, expiry and profile. The nickname, gender and avatar URL feed
        // a new user's fields.
        Tencent.setAccount("qq-open-7", "qq-token-7", "7776000", new JSONObject().put("nickname", "小Q")
                .put("gender", "女").put("figureurl_qq_2", SERVER.baseUrl() + "img/qqface.png"));
    }

    @After
    public void signOutOfQQ() {
        // Null values leave no QQ account, which the missing-account case also relies on.
        Tencent.setAccount(null, null, null, null);
    }

    @Test
    public void qqLoginRegistersNewUserUploadsQqAvatarThenLoginScreenAsksForPhone() {
        UserLoginActivity login = start(UserLoginActivity.class, new Intent());
        click(login.findViewById(R.id.btn_QQ_login));
        Activity qq = follow(login);
        assertTrue(qq instanceof QQLoginActivity);

        // The login screen finishing signals that the login completed.
        idleUntil(login::isFinishing);
        Developer me = app.getDeveloper();
        assertTrue(app.isLogin());
        assertEquals("小Q", me.getUser_nickname());
        // The female gender string from QQ becomes user_sex "2".
        assertEquals("2", me.getUser_sex());
        assertEquals("qq-open-7", me.getUser_qq_openid());
        JsonObject row = user(String.valueOf(me.getId()));
        assertEquals(me.getUser_token(), row.get("user_token").getAsString());
        // The QQ avatar was downloaded and re-uploaded, so the server row points at its own avatar
        // address.
        assertTrue(row.get("user_avatar").getAsString().contains("avatar?name="));
        assertTrue(qq.isFinishing());
        // a QQ user has no phone yet: the login screen opens the phone link
        assertEquals(UserAssoPhoneActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void qqLoginFindsLinkedUserAndRefusesBlockedUserMissingAccountOrPermission() throws Exception {
        JsonObject lin = user("1");
        lin.addProperty("user_qq_openid", "qq-open-7");
        // Status 4 is refused with the abnormal-status toast and no login. Status 1, set next,
        // lets the same linked user in.
        lin.addProperty("user_status", 4);
        UserLoginActivity login = start(UserLoginActivity.class, new Intent());
        click(login.findViewById(R.id.btn_QQ_login));
        Activity qq = follow(login);
        idleUntil(qq::isFinishing);
        assertEquals("用户状态异常，请联系管理员！", ShadowToast.getTextOfLatestToast());
        assertFalse(app.isLogin());

        lin.addProperty("user_status", 1);
        click(login.findViewById(R.id.btn_QQ_login));
        follow(login);
        idleUntil(login::isFinishing);
        assertEquals("林开发", app.getDeveloper().getUser_nickname());
        // The linked QQ account logs into the existing user, so no row is added and the table
        // stays at 2.
        assertEquals(2, SERVER.state().table("users").size());
        assertNull("no avatar download, and the phone is known", shadowOf(login).getNextStartedActivity());

        // Without a QQ account the login fails with a toast, and the login screen stays open.
        Tencent.setAccount(null, null, null, null);
        login = start(UserLoginActivity.class, new Intent());
        click(login.findViewById(R.id.btn_QQ_login));
        qq = follow(login);
        idleUntil(qq::isFinishing);
        assertEquals("QQ登录失败，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        // With permissions denied, QQLoginActivity waits for a permission result. It is delivered
        // by hand with request code 1, and the activity then gives up and finishes.
        shadowOf(app).denyPermissions(PERMISSIONS);
        click(login.findViewById(R.id.btn_QQ_login));
        qq = follow(login);
        assertFalse(qq.isFinishing());
        qq.onRequestPermissionsResult(1, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("未能获得足够权限，无法登录", ShadowToast.getTextOfLatestToast());
        assertTrue(qq.isFinishing());
    }

    /** A first QQ login ends, logged in or refused, however its server calls or avatar download go. */
    @Test
    public void qqLoginFinishesWhenAvatarOrServerFails() throws Exception {
        // Index 0 fails the avatar upload, 1 the avatar download and 2 the login call. A new
        // openid each round makes every round a first login.
        String[] failing = {"POST userUploadAvator", "GET img/qqface.png", "POST userQQLogin"};
        for (int i = 0; i < failing.length; i++) {
            Tencent.setAccount("qq-open-" + (10 + i), "qq-token", "7776000", new JSONObject().put("nickname", "小Q")
                    .put("gender", "男").put("figureurl_qq_2", SERVER.baseUrl() + "img/qqface.png"));
            SERVER.fail(failing[i]);
            UserLoginActivity login = start(UserLoginActivity.class, new Intent());
            click(login.findViewById(R.id.btn_QQ_login));
            Activity qq = follow(login);
            idleUntil(qq::isFinishing);
            idleUntilAnswered();
            // without the avatar the user is still logged in; a failed login says so
            assertEquals(i < 2, login.isFinishing());
            // Round 2 fails, so the Developer stays the one from round 1. For i = 2 the expected
            // openid is "qq-open-11".
            assertEquals(i < 2 ? "qq-open-" + (10 + i) : "qq-open-11", app.getDeveloper().getUser_qq_openid());
        }
        assertEquals("QQ登录失败，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qqLinkFromProfileStoresOpenidAndMarksRowLinked() {
        loggedIn();
        UserInfoActivity profile = start(UserInfoActivity.class, new Intent());
        TextView linked = profile.findViewById(R.id.tv_qq);
        // The linked label is hidden until a QQ account is linked.
        assertEquals(View.GONE, linked.getVisibility());
        click(profile.findViewById(R.id.rl_qq));
        Activity qq = follow(profile);
        assertTrue(qq instanceof QQAssoActivity);

        idleUntil(qq::isFinishing);
        // Linking stores the openid both on the server row and in the app's Developer, and shows
        // the linked label.
        assertEquals("qq-open-7", user("1").get("user_qq_openid").getAsString());
        assertEquals("qq-open-7", app.getDeveloper().getUser_qq_openid());
        assertEquals(View.VISIBLE, linked.getVisibility());
        assertEquals("已关联", linked.getText().toString());
        // once linked, the row opens nothing
        click(profile.findViewById(R.id.rl_qq));
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void qqLinkRefusedForQqOfAnotherUserOrFailingServer() {
        // Another user already holds this openid, so linking it to user 1 is refused with the
        // already-linked toast.
        Users.create(SERVER.state(), "别人", "1").addProperty("user_qq_openid", "qq-open-7");
        loggedIn();
        UserInfoActivity profile = start(UserInfoActivity.class, new Intent());
        click(profile.findViewById(R.id.rl_qq));
        Activity qq = follow(profile);
        idleUntil(qq::isFinishing);
        assertEquals("该QQ账号已关联其他用户", ShadowToast.getTextOfLatestToast());

        // When the link call fails, user 1's openid stays empty and the label stays hidden.
        SERVER.fail("POST userAssoQQ");
        click(profile.findViewById(R.id.rl_qq));
        qq = follow(profile);
        idleUntil(qq::isFinishing);
        assertEquals("QQ绑定失败", ShadowToast.getTextOfLatestToast());
        assertEquals("", user("1").get("user_qq_openid").getAsString());
        assertEquals(View.GONE, profile.findViewById(R.id.tv_qq).getVisibility());
    }
}
