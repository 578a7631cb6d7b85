/*
 * Tests profile editing under the seeded user "1". Each text field is edited in an editor screen
 * whose result is passed back to the profile, then saved on the server and shown, and field reads
 * the server record to check the save. Other tests cover the city picker with a located city and
 * letter bar, the industry list or a typed-in industry, sex, phone binding with an SMS code,
 * changing or setting the password, and saves refused by a stale token or an HTTP error. The
 * after-hook clears the static AMap last location so the city test's fix does not reach later
 * tests.
 */
package cc.peltador.developer.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.Users;

import cc.peltador.developer.R;
import cc.peltador.developer.activity.user.UserAssoPhoneActivity;
import cc.peltador.developer.activity.user.UserCenterActivity;
import cc.peltador.developer.activity.user.UserInfoActivity;
import cc.peltador.developer.entity.city.City;

public class ProfileTest extends UserTestBase {

    /**
     * setLastLocation is static, so the city test's fix is cleared after every test.
     */
    @After
    public void noLocation() {
        AMapLocationClient.setLastLocation(null);
    }

    private UserInfoActivity openProfile(UserCenterActivity centre) {
        click(centre, R.id.iv_head);
        return (UserInfoActivity) follow(centre);
    }

    /** Taps a profile row, types the text in the editor it opens and saves it there. */
    private Activity edit(UserInfoActivity info, int row, String value) {
        click(info, row);
        Activity input = follow(info);
        type(input, R.id.content_et, value);
        click(input, R.id.btn_right);
        return input;
    }

    private String field(String name) {
        return user("1").get(name).getAsString();
    }

    @Test
    public void textFieldsAreSavedOnTheServerAndShown() {
        loggedIn();
        UserCenterActivity centre = openUserCentre();
        UserInfoActivity info = openProfile(centre);
        assertEquals("林开发", text(info, R.id.tv_nickname));
        // The coin count is shown with the 币 suffix.
        assertEquals("120 币", text(info, R.id.tv_mydevcoin));

        // Each pair is the row to click and the text view that shows its value; fields and values
        // line up with rows by index.
        int[][] rows = {{R.id.rl_nickname, R.id.tv_nickname}, {R.id.rl_email, R.id.tv_email},
                {R.id.rl_addaddr, R.id.tv_addaddr}, {R.id.rl_description, R.id.tv_description},
                {R.id.rl_company, R.id.tv_company}, {R.id.rl_position, R.id.tv_position}};
        String[] fields = {"user_nickname", "user_email", "user_address", "user_description", "user_company",
                "user_position"};
        String[] values = {"小林", "xiaolin@dev.example", "滨江区1号", "爱写测试", "新公司", "架构师"};
        for (int i = 0; i < rows.length; i++) {
            String before = text(info, rows[i][1]);
            click(info, rows[i][0]);
            Activity input = follow(info);
            // The editor opens prefilled with the value the profile shows.
            assertEquals(before, text(input, R.id.content_et));
            type(input, R.id.content_et, values[i]);
            click(input, R.id.btn_right);
            returnResult(info, input);
            // Copied into effectively final locals so the lambda below can use them.
            String name = fields[i];
            String value = values[i];
            int shown = rows[i][1];
            // Waits until both the server record and the profile text hold the new value.
            idleUntil(() -> value.equals(field(name)) && value.equals(text(info, shown)));
        }
        // The centre below the profile, and the app's copy of the user, show the change too.
        assertEquals("小林", text(centre, R.id.tv_user_nickname));
        assertEquals("小林", app().getDeveloper().getUser_nickname());
        assertEquals("架构师", app().getDeveloper().getUser_position());
    }

    @Test
    public void editorRulesAndAStaleTokenAreRefused() {
        loggedIn();
        UserInfoActivity info = openProfile(openUserCentre());
        // A malformed email and an empty address are refused in the editor, which stays open.
        Activity input = edit(info, R.id.rl_email, "not-an-email");
        assertEquals("邮箱格式不正确，请重新输入", toast());
        assertFalse(input.isFinishing());
        input = edit(info, R.id.rl_addaddr, "");
        assertEquals("收货地址不能为空，请重新输入", toast());
        assertFalse(input.isFinishing());

        // With a token the server does not accept, the save is refused with a re-login toast, and
        // the old company 示例科技 stays on screen and on the server.
        app().putConfig("user.token", "stale");
        input = edit(info, R.id.rl_company, "别家公司");
        returnResult(info, input);
        idleUntil(() -> "登录已失效，请重新登录".equals(toast()));
        assertEquals("示例科技", text(info, R.id.tv_company));
        assertEquals("示例科技", field("user_company"));
    }

    @Test
    public void cityIsPickedFromTheListWithLetterBarAndLocatedCity() {
        // The fix names 宁波市; the located-city row shows it as 宁波, and the location is reported to
        // the server as one row.
        AMapLocation fix = new AMapLocation("test");
        fix.setCity("宁波市");
        fix.setLatitude(29.87);
        fix.setLongitude(121.55);
        AMapLocationClient.setLastLocation(fix);
        loggedIn();
        UserInfoActivity info = openProfile(openUserCentre());
        click(info, R.id.rl_city);
        Activity picker = follow(info);
        idle();
        ListView list = picker.findViewById(R.id.lv_listview);
        ListAdapter cities = list.getAdapter();
        View located = cities.getView(0, null, list);
        assertEquals("宁波", text(located, R.id.tv_located_city));
        idleUntil(() -> SERVER.state().table("locations").size() == 1);

        View bar = picker.findViewById(R.id.letterbar);
        // The bar is laid out 40 px wide and 290 px tall, and the touch is made at its middle, x =
        // 20.
        bar.layout(0, 0, 40, 290);
        // 29 letters, 10 px each: y = 205 is the 21st, "S"
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 20, 205, 0));
        // The touch moves the list's selection to the first city under the touched letter.
        City first = (City) cities.getItem(list.getSelectedItemPosition());
        assertTrue(first.getPinyin().toUpperCase().startsWith("S"));

        // The search starts at position 2, past the first rows, of which position 0 is the
        // located-city row, and it relies on 上海 being in the list.
        int position = 2;
        while (!"上海".equals(((City) cities.getItem(position)).getName())) {
            position++;
        }
        // Tapping a city name closes the picker, and the city is then saved as 上海.
        cities.getView(position, null, list).findViewById(R.id.tv_item_city_name).performClick();
        idle();
        assertTrue(picker.isFinishing());
        idleUntil(() -> "上海".equals(field("user_city")) && "上海".equals(text(info, R.id.tv_city)));
        assertEquals("上海", app().getDeveloper().getUser_city());
    }

    @Test
    public void industryIsChosenFromTheServerListOrTypedIn() {
        loggedIn();
        UserInfoActivity info = openProfile(openUserCentre());
        click(info, R.id.rl_industry);
        Activity industries = follow(info);
        RecyclerView list = industries.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter() != null);
        // The server lists 8 industries; confirming with none chosen is refused, and row 1 is
        // 软件开发.
        assertEquals(8, list.getAdapter().getItemCount());
        click(industries, R.id.btn_right);
        assertEquals("请先选择一个行业", toast());
        row(list, 1).performClick();
        click(industries, R.id.btn_right);
        idleUntil(industries::isFinishing);
        assertEquals("软件开发", field("user_industry"));
        assertEquals("软件开发", text(info, R.id.tv_industry));

        click(info, R.id.rl_industry);
        industries = follow(info);
        // addNewIndustry opens a free-text editor, and the typed industry is added to the server's
        // table, which grows to 9.
        click(industries, R.id.addNewIndustry);
        Activity own = follow(industries);
        type(own, R.id.content_et, "区块链");
        click(own, R.id.btn_right);
        idleUntil(industries::isFinishing);
        assertEquals("区块链", field("user_industry"));
        assertEquals("区块链", text(info, R.id.tv_industry));
        assertEquals("区块链", app().getDeveloper().getUser_industry());
        assertEquals(9, SERVER.state().table("industries").size());
    }

    @Test
    public void sexIsChangedOnTheServerAndShown() {
        loggedIn();
        UserInfoActivity info = openProfile(openUserCentre());
        assertEquals("男", text(info, R.id.tv_sex));
        click(info, R.id.rl_sex);
        Activity sex = follow(info);
        assertEquals("修改性别", text(sex, R.id.title));
        // Female is saved as "2" and shown as 女.
        click(sex, R.id.rl_sex_female);
        click(sex, R.id.btn_right);
        idleUntil(sex::isFinishing);
        assertEquals("2", field("user_sex"));
        assertEquals("女", text(info, R.id.tv_sex));
        assertEquals("2", app().getDeveloper().getUser_sex());
    }

    @Test
    public void aSaveAnsweredWithAnHttpErrorChangesNothing() {
        // Both saves fail: the nickname keeps its old value, and the sex screen stays open until
        // btn_left closes it.
        SERVER.fail("POST userChangeName");
        SERVER.fail("POST userChangeSex");
        loggedIn();
        UserInfoActivity info = openProfile(openUserCentre());
        returnResult(info, edit(info, R.id.rl_nickname, "小林"));
        idleUntilAnswered();
        assertEquals("林开发", text(info, R.id.tv_nickname));

        click(info, R.id.rl_sex);
        Activity sex = follow(info);
        click(sex, R.id.rl_sex_female);
        click(sex, R.id.btn_right);
        idleUntilAnswered();
        assertFalse(sex.isFinishing());
        assertEquals("1", field("user_sex"));
        assertEquals("男", text(info, R.id.tv_sex));
        click(sex, R.id.btn_left);
        assertTrue(sex.isFinishing());
    }

    /** Types the number, has a code sent to it and enters that code. */
    private static void bindPhone(Activity phone, String number) {
        type(phone, R.id.et_userphone, number);
        click(phone, R.id.btn_send_code);
        type(phone, R.id.et_code, sentCode(number));
        click(phone, R.id.btn_done);
    }

    @Test
    public void phoneIsBoundAfterTheSmsCodeUnlessAnotherAccountHasIt() {
        // Another user already owns 13600000006, so binding it below is refused.
        Users.create(SERVER.state(), "别人", "1").addProperty("user_telephone", "13600000006");
        loggedIn();
        UserInfoActivity info = openProfile(openUserCentre());
        click(info, R.id.rl_phone);
        // Built from the intent the profile started, so the test can close and destroy this screen
        // itself before the second attempt uses follow.
        ActivityController<UserAssoPhoneActivity> refused =
                Robolectric.buildActivity(UserAssoPhoneActivity.class, shadowOf(info).getNextStartedActivity()).setup();
        // The binding screen opens prefilled with the current number.
        assertEquals("13800000001", text(refused.get(), R.id.et_userphone));
        bindPhone(refused.get(), "13600000006");
        idleUntil(() -> "该手机号已绑定其他账号".equals(toast()));
        assertFalse(refused.get().isFinishing());
        assertEquals("13800000001", field("user_telephone"));
        click(refused.get(), R.id.btn_close);
        refused.pause().stop().destroy();

        click(info, R.id.rl_phone);
        Activity phone = follow(info);
        bindPhone(phone, "13700000009");
        idleUntil(phone::isFinishing);
        assertEquals("13700000009", field("user_telephone"));
        assertEquals("13700000009", app().getDeveloper().getUser_telephone());
        returnResult(info, phone);
        // The profile shows the number grouped 3-4-4 with spaces.
        assertEquals("137 0000 0009", text(info, R.id.tv_phone));
    }

    @Test
    public void passwordIsChangedAfterTheOldOneIsChecked() {
        loggedIn();
        UserInfoActivity info = openProfile(openUserCentre());
        // With a password set, the set-password row is hidden; the test below shows the change row
        // hidden when the password is empty.
        assertEquals(View.GONE, info.findViewById(R.id.rl_setpass).getVisibility());
        click(info, R.id.rl_updatepass);
        Activity change = follow(info);
        type(change, R.id.et_oldpass, "wrong1");
        click(change, R.id.btn_updatepass);
        // The old password is refused without waiting for the server, and the mismatch of the new
        // ones too.
        assertEquals("原密码不正确", toast());
        type(change, R.id.et_oldpass, "secret1");
        type(change, R.id.et_newpass, "newpass1");
        type(change, R.id.et_newpass2, "newpass2");
        click(change, R.id.btn_updatepass);
        assertEquals("两次密码不一致", toast());
        type(change, R.id.et_newpass2, "newpass1");
        click(change, R.id.btn_updatepass);
        idleUntil(change::isFinishing);
        assertEquals("密码修改成功", toast());
        assertEquals("newpass1", field("user_pass"));
        // After the change, the app's copy of the user holds the new password as well as the
        // server.
        assertEquals("newpass1", app().getDeveloper().getUser_pass());
    }

    @Test
    public void anAccountWithoutPasswordSetsOne() {
        user("1").addProperty("user_pass", "");
        loggedIn();
        UserInfoActivity info = openProfile(openUserCentre());
        assertEquals(View.GONE, info.findViewById(R.id.rl_updatepass).getVisibility());
        click(info, R.id.rl_setpass);
        Activity set = follow(info);
        type(set, R.id.et_newpass, "mypass1");
        type(set, R.id.et_newpass2, "mypass2");
        click(set, R.id.btn_setpass);
        assertEquals("两次密码不一致", toast());
        type(set, R.id.et_newpass2, "mypass1");
        click(set, R.id.btn_setpass);
        idleUntil(set::isFinishing);
        assertEquals("密码设置成功", toast());
        assertEquals("mypass1", field("user_pass"));
        assertEquals("mypass1", app().getDeveloper().getUser_pass());
    }
}
