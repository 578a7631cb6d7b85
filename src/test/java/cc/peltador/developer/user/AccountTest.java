/*
 * Runs the account screens end to end against the fake server SERVER, whose tables are read back
 * after each UI step: login, two-step registration, password reset, phone binding and HTTP
 * failures. Each test starts screens, types into their fields and clicks buttons. Local validation
 * toasts are asserted at once, while server answers are awaited with idleUntil on a toast, a
 * finishing screen or a table size. The seeded user "1" has phone 13800000001, password secret1,
 * nickname 林开发 and token seed-token-1, as the assertions show.
 */
package cc.peltador.developer.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import cc.peltador.developer.R;
import cc.peltador.developer.activity.channel.ChannelActivity;
import cc.peltador.developer.activity.user.UserAssoPhoneActivity;
import cc.peltador.developer.activity.user.UserChangePassActivity;
import cc.peltador.developer.activity.user.UserInfoActivity;
import cc.peltador.developer.activity.user.UserLoginActivity;
import cc.peltador.developer.activity.user.UserRegisterActivity;
import cc.peltador.developer.activity.user.UserRegisterPsnInfoActivity;
import cc.peltador.developer.activity.user.UserResetPassActivity;
import cc.peltador.developer.activity.user.UserSetPassActivity;
import cc.peltador.developer.activity.user.UserSignActivity;
import cn.jpush.android.api.JPushInterface;

public class AccountTest extends UserTestBase {

    /**
     * The phone-state permission is granted first because login asks for it otherwise, and the
     * refusal test below shows a denial closes the screen. With nobody logged in, the home
     * screen's user button leads to the login screen.
     */
    private UserLoginActivity openLogin(ChannelActivity home) {
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        click(home, R.id.ib_user);
        return (UserLoginActivity) follow(home);
    }

    /**
     * Only fills the form and clicks, with no waiting, so each caller waits for the outcome it
     * expects.
     */
    private static void login(UserLoginActivity login, String account, String password) {
        type(login, R.id.et_logincode, account);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
    }

    @Test
    public void loginWithPhoneStoresTheUserAndUploadsThePushAlias() {
        // Set before the home screen starts so the alias row uploaded after login carries this
        // registration ID.
        JPushInterface.setRegistrationID("reg-login");
        ChannelActivity home = start(ChannelActivity.class, new Intent());
        UserLoginActivity login = openLogin(home);
        login(login, "13800000001", "secret1");
        // The login screen finishes only on success, so this waits for the server's answer.
        idleUntil(login::isFinishing);

        assertEquals("登录成功", toast());
        assertTrue(app().isLogin());
        assertEquals("林开发", app().getDeveloper().getUser_nickname());
        assertEquals("seed-token-1", app().getUserToken());
        // the device id may be reported first without a user ("0"); the login reports it for the user
        JsonArray aliases = SERVER.state().table("aliases");
        // aliases is the live server table, so the condition is checked again on each pass until
        // one row for user "1" exists.
        idleUntil(() -> aliases.size() == 1 && "1".equals(aliases.get(0).getAsJsonObject().get("userId").getAsString()));
        assertEquals("reg-login", aliases.get(0).getAsJsonObject().get("regId").getAsString());
        // the push service's answer reaches RequestQueue through MyJPushMessageReceiver
        idleUntil(() -> ShadowLog.getLogsForTag("RequestQueue").stream().anyMatch(l -> l.msg.startsWith("alias set: 1,")));
    }

    @Test
    public void loginRefusesEmptyOrMalformedAccountsWrongPasswordsAndBlockedUsers() {
        UserLoginActivity login = openLogin(start(ChannelActivity.class, new Intent()));
        // These three refusals are raised before any request: an empty account, an empty password,
        // and "lin", which is neither a phone number nor an email.
        login(login, "", "secret1");
        assertEquals("登录名不能为空", toast());
        login(login, "13800000001", "");
        assertEquals("密码不能为空", toast());
        login(login, "lin", "secret1");
        assertEquals("请输入正确的手机号或邮箱", toast());

        // A wrong password is refused by the server, so the screen stays open and no user is
        // stored.
        login(login, "13800000001", "wrong1");
        idleUntil(() -> "账号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(app().isLogin());

        // Status 4 blocks the user, and status 1 below lets the same email login through, which
        // also shows that email accounts are accepted.
        user("1").addProperty("user_status", 4);
        login(login, "lin@dev.example", "secret1");
        idleUntil(() -> "用户状态异常，请联系管理员！".equals(toast()));
        assertFalse(app().isLogin());

        user("1").addProperty("user_status", 1);
        login(login, "lin@dev.example", "secret1");
        idleUntil(login::isFinishing);
        assertTrue(app().isLogin());

        // without the phone permission the system is asked; a refusal closes the screen
        UserLoginActivity again = start(UserLoginActivity.class, new Intent());
        // With the permission denied, the login click asks the system for it with request code 1,
        // and the refusal is delivered by hand.
        shadowOf(again.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        login(again, "13800000001", "secret1");
        assertEquals(1, shadowOf(again).getLastRequestedPermission().requestCode);
        again.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("未能获得足够权限，无法登录", toast());
        assertTrue(again.isFinishing());
    }

    @Test
    public void registerWithAnSmsCodeLandsLoggedInOnTheHomeScreen() {
        UserLoginActivity login = openLogin(start(ChannelActivity.class, new Intent()));
        click(login, R.id.btn_register);
        Activity phoneStep = follow(login);
        type(phoneStep, R.id.et_userphone, "13900000002");
        click(phoneStep, R.id.btn_send_code);
        assertEquals("验证码发送成功", toast());
        // The code comes from sentCode for the number typed above, so it matches the code that was
        // sent.
        type(phoneStep, R.id.et_code, sentCode("13900000002"));
        click(phoneStep, R.id.register_next);
        Activity infoStep = follow(phoneStep);
        type(infoStep, R.id.et_nickname, "新用户");
        type(infoStep, R.id.et_password, "secret2");
        // Choosing female is stored as user_sex "2", as asserted below.
        click(infoStep, R.id.iv_female);
        click(infoStep, R.id.register_finish);
        idleUntil(infoStep::isFinishing);

        assertEquals("注册成功", toast());
        assertEquals(ChannelActivity.class.getName(), next(infoStep));
        assertTrue(app().isLogin());
        JsonObject created = user(app().getLoginUserId());
        assertEquals("13900000002", created.get("user_telephone").getAsString());
        assertEquals("新用户", created.get("user_nickname").getAsString());
        assertEquals("2", created.get("user_sex").getAsString());
        assertEquals(created.get("user_token").getAsString(), app().getUserToken());
        // Registration issues a fresh token instead of reusing the seeded one.
        assertNotEquals("seed-token-1", app().getUserToken());
        // the device report made after sign-up
        idleUntil(() -> SERVER.state().table("devices").size() == 1);
    }

    @Test
    public void smsCodeAndRegistrationRefusals() {
        // Granted directly because this screen is started without going through openLogin.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity phoneStep = start(UserRegisterActivity.class, new Intent());
        click(phoneStep, R.id.btn_send_code);
        assertEquals("手机号不能为空", toast());
        type(phoneStep, R.id.et_userphone, "13800000001");
        click(phoneStep, R.id.register_next);
        assertEquals("验证码不能为空", toast());
        click(phoneStep, R.id.btn_send_code);
        // Prefixing "x" turns the real code into a wrong one for the same number, so no next step
        // is started.
        type(phoneStep, R.id.et_code, "x" + sentCode("13800000001"));
        click(phoneStep, R.id.register_next);
        assertEquals("验证码失败", toast());
        assertNull(shadowOf(phoneStep).getNextStartedActivity());

        type(phoneStep, R.id.et_code, sentCode("13800000001"));
        click(phoneStep, R.id.register_next);
        Activity infoStep = follow(phoneStep);
        type(infoStep, R.id.et_password, "secret2");
        click(infoStep, R.id.register_finish);
        assertEquals("昵称不能为空", toast());
        // The nickname and the 5-character password are refused locally; the final refusal comes
        // from the server because 13800000001 already belongs to user 1.
        type(infoStep, R.id.et_nickname, "重名");
        type(infoStep, R.id.et_password, "12345");
        click(infoStep, R.id.register_finish);
        assertEquals("密码不能小于6位", toast());
        type(infoStep, R.id.et_password, "123456");
        click(infoStep, R.id.register_finish);
        idleUntil(() -> "该手机号已注册".equals(toast()));
        assertFalse(infoStep.isFinishing());
        assertFalse(app().isLogin());
    }

    @Test
    public void forgottenPasswordIsResetBySmsCodeAndLoginTakesTheNewOne() {
        UserLoginActivity login = openLogin(start(ChannelActivity.class, new Intent()));
        click(login, R.id.forgetpass);
        Activity forget = follow(login);
        type(forget, R.id.et_userphone, "13800000001");
        click(forget, R.id.btn_send_code);
        type(forget, R.id.et_code, sentCode("13800000001"));
        click(forget, R.id.forget_next);
        Activity reset = follow(forget);
        type(reset, R.id.et_newpass, "newpass1");
        // A mismatch between the two new passwords is caught before any request.
        type(reset, R.id.et_newpass2, "newpass2");
        click(reset, R.id.btn_updatepass);
        assertEquals("两次密码不一致", toast());
        type(reset, R.id.et_newpass2, "newpass1");
        click(reset, R.id.btn_updatepass);
        idleUntil(reset::isFinishing);
        assertEquals("密码修改成功", toast());
        // The fake server keeps user_pass as plain text, so the new password can be compared
        // directly.
        assertEquals("newpass1", user("1").get("user_pass").getAsString());

        // The login screen opened at the start is still open and is reused with the new password.
        login(login, "13800000001", "newpass1");
        idleUntil(login::isFinishing);
        assertTrue(app().isLogin());

        // a number nobody registered is refused by the server
        Activity other = start(UserResetPassActivity.class,
                new Intent().putExtra("userPhone", "13911112222"));
        type(other, R.id.et_newpass, "abcdef");
        type(other, R.id.et_newpass2, "abcdef");
        click(other, R.id.btn_updatepass);
        idleUntil(() -> "该手机号未注册".equals(toast()));
        assertFalse(other.isFinishing());
    }

    @Test
    public void phoneBindingSendsTheCodeToTheProfilesNumberAndBindsTheNumberVerified() {
        // Set before logging in so the profile passes this number, not the seeded one, to the
        // binding screen.
        user("1").addProperty("user_telephone", "13800000077");
        loggedIn();
        UserInfoActivity profile = start(UserInfoActivity.class, new Intent());
        click(profile, R.id.rl_phone);
        Activity bind = follow(profile);
        // the code goes to the number the profile passed, without retyping it
        click(bind, R.id.btn_send_code);
        String code = sentCode("13800000077");
        assertNotNull(code);
        // a number typed after the code was sent is not the one verified
        type(bind, R.id.et_userphone, "13900000009");
        type(bind, R.id.et_code, code);
        click(bind, R.id.btn_done);
        idleUntil(bind::isFinishing);
        // The binding screen returns the verified number to the profile in the "telephone" extra.
        assertEquals("13800000077", shadowOf(bind).getResultIntent().getStringExtra("telephone"));
        assertEquals("13800000077", user("1").get("user_telephone").getAsString());
    }

    /** An HTTP error status (no body) on each account request: the screen reacts as to a failure. */
    @Test
    public void serverErrorsLeaveTheAccountScreensUsable() {
        // Each name is the route one of the screens below posts to; userSignInfo is the load made
        // when the sign-in screen opens, and userSign is the sign-in itself.
        for (String route : new String[]{"userLogin", "userReg", "userForgetPass", "userChangePass",
                "userSetPass", "userSignInfo", "userSign", "userAssoPhone"}) {
            SERVER.fail("POST " + route);
        }
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        UserLoginActivity login = start(UserLoginActivity.class, new Intent());
        login(login, "13800000001", "secret1");
        // On a failed request the login screen still finishes, with a problem toast, and no user
        // is stored.
        idleUntil(login::isFinishing);
        assertEquals("登陆出现问题，请稍后再试", toast());
        assertFalse(app().isLogin());

        Activity info = start(UserRegisterPsnInfoActivity.class, new Intent().putExtra("userPhone", "13900000002"));
        type(info, R.id.et_nickname, "新用户");
        type(info, R.id.et_password, "secret2");
        click(info, R.id.register_finish);
        idleUntilAnswered();
        // After the failure the finish button is usable again and the screen stays open for
        // another try.
        assertTrue(info.findViewById(R.id.register_finish).isEnabled());
        assertFalse(info.isFinishing());

        Activity reset = start(UserResetPassActivity.class, new Intent().putExtra("userPhone", "13800000001"));
        type(reset, R.id.et_newpass, "newpass1");
        type(reset, R.id.et_newpass2, "newpass1");
        click(reset, R.id.btn_updatepass);
        idleUntilAnswered();
        assertFalse(reset.isFinishing());

        // The change-password and set-password screens below run with the seeded user logged in.
        loggedIn();
        Activity change = start(UserChangePassActivity.class, new Intent());
        type(change, R.id.et_oldpass, "secret1");
        type(change, R.id.et_newpass, "newpass1");
        type(change, R.id.et_newpass2, "newpass1");
        click(change, R.id.btn_updatepass);
        idleUntilAnswered();
        assertFalse(change.isFinishing());

        Activity set = start(UserSetPassActivity.class, new Intent());
        type(set, R.id.et_newpass, "newpass1");
        type(set, R.id.et_newpass2, "newpass1");
        click(set, R.id.btn_setpass);
        idleUntilAnswered();
        assertFalse(set.isFinishing());

        Activity sign = start(UserSignActivity.class, new Intent());
        // Waits for the failing load made when the screen opens before clicking sign, so both
        // failures are answered in turn.
        idleUntilAnswered();
        click(sign, R.id.btn_sign);
        idleUntilAnswered();
        assertTrue(sign.findViewById(R.id.btn_sign).isEnabled());

        // The phoneNum extra supplies the number the code is sent to, so nothing is typed into the
        // phone field.
        Activity bind = start(UserAssoPhoneActivity.class, new Intent().putExtra("phoneNum", "13800000001"));
        click(bind, R.id.btn_send_code);
        type(bind, R.id.et_code, sentCode("13800000001"));
        click(bind, R.id.btn_done);
        idleUntilAnswered();
        assertFalse(bind.isFinishing());
    }
}
