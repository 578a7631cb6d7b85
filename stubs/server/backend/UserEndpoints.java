// Part of the stand-in for the app's REST back end (stubs/server), which can't be had: a replacement that runs on this machine.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The account (UserApi): login, register, password reset and change, profile fields, phone and
 * e-mail binding, avatar upload (served back under GET avatar?name=), industries ("industries"),
 * daily sign-in ("signs": userId, date) with the coin history ("coins", see Users.changeCoins),
 * the liked articles, and the device and location reports.
 */
public class UserEndpoints {
    /** Coins a daily sign-in gives. */
    static final int SIGN_COINS = 10;
    /** Coin history rows per page. */
    static final int COINS_PAGE_SIZE = 10;
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    public static void register(BackendServer server) {
        server.post("userLogin", (params, state) -> {
            String field = "1".equals(params.get("loginflag")) ? "user_telephone"
                    : "2".equals(params.get("loginflag")) ? "user_email" : null;
            String code = params.get("logincode");
            String pass = params.get("loginpass");
            JsonObject user = field == null || isEmpty(code) ? null : byField(state, field, code);
            if (user == null || isEmpty(pass) || !pass.equals(Users.text(user, "user_pass"))) {
                return BackendServer.answer(0, "账号或密码错误", null);
            }
            return BackendServer.answer(1, "登录成功", user);
        });
        server.post("userReg", (params, state) -> {
            String phone = params.get("userphone");
            if (isEmpty(phone) || isEmpty(params.get("username")) || isEmpty(params.get("userpass"))) {
                return BackendServer.answer(0, "注册信息不完整", null);
            }
            if (byField(state, "user_telephone", phone) != null) {
                return BackendServer.answer(0, "该手机号已注册", null);
            }
            JsonObject user = Users.create(state, params.get("username"), params.get("usersex"));
            user.addProperty("user_telephone", phone);
            user.addProperty("user_pass", params.get("userpass"));
            return BackendServer.answer(1, "注册成功", user);
        });
        server.post("userForgetPass", (params, state) -> {
            String phone = params.get("phonenum");
            JsonObject user = isEmpty(phone) ? null : byField(state, "user_telephone", phone);
            if (user == null) {
                return BackendServer.answer(0, "该手机号未注册", null);
            }
            if (isEmpty(params.get("newpass"))) {
                return BackendServer.answer(0, "新密码不能为空", null);
            }
            set(user, "user_pass", params.get("newpass"));
            return BackendServer.answer(1, "密码已重置", null);
        });

        profileField(server, "userChangeName", "nickname", "user_nickname", true, "昵称修改成功");
        profileField(server, "userChangeSex", "sex", "user_sex", true, "性别修改成功");
        profileField(server, "userUpdateCompany", "company", "user_company", false, "公司修改成功");
        profileField(server, "userUpdateDesc", "description", "user_description", false, "个性签名修改成功");
        profileField(server, "userUpdateCity", "city", "user_city", true, "所在城市修改成功");
        profileField(server, "userUpdatePosition", "position", "user_position", false, "职位修改成功");
        profileField(server, "userAssoAddr", "address", "user_address", true, "收货地址修改成功");
        server.post("userAssoEmail", (params, state) -> {
            JsonObject user = Users.caller(state, params);
            if (user == null) {
                return BackendServer.answer(0, "登录已失效，请重新登录", null);
            }
            JsonObject owner = isEmpty(params.get("email")) ? null : byField(state, "user_email", params.get("email"));
            if (owner != null && owner != user) {
                return BackendServer.answer(0, "该邮箱已关联其他账号", null);
            }
            set(user, "user_email", params.get("email"));
            return BackendServer.answer(1, "邮箱关联成功", null);
        });
        server.post("userAssoPhone", (params, state) -> {
            JsonObject user = Users.caller(state, params);
            if (user == null) {
                return BackendServer.answer(0, "登录已失效，请重新登录", null);
            }
            String phone = params.get("telephone");
            if (phone == null || !PHONE.matcher(phone).matches()) {
                return BackendServer.answer(0, "手机号格式不正确", null);
            }
            JsonObject owner = byField(state, "user_telephone", phone);
            if (owner != null && owner != user) {
                return BackendServer.answer(0, "该手机号已绑定其他账号", null);
            }
            set(user, "user_telephone", phone);
            return BackendServer.answer(1, "手机号绑定成功", user);
        });
        server.post("userChangePass", (params, state) -> {
            JsonObject user = Users.caller(state, params);
            if (user == null) {
                return BackendServer.answer(0, "登录已失效，请重新登录", null);
            }
            if (!Users.text(user, "user_pass").equals(params.get("oldpass"))) {
                return BackendServer.answer(0, "原密码不正确", null);
            }
            if (isEmpty(params.get("newpass"))) {
                return BackendServer.answer(0, "新密码不能为空", null);
            }
            set(user, "user_pass", params.get("newpass"));
            return BackendServer.answer(1, "密码修改成功", user);
        });
        server.post("userSetPass", (params, state) -> {
            JsonObject user = Users.caller(state, params);
            if (user == null) {
                return BackendServer.answer(0, "登录已失效，请重新登录", null);
            }
            if (!Users.text(user, "user_pass").isEmpty()) {
                return BackendServer.answer(0, "已设置过密码，请使用修改密码", null);
            }
            if (isEmpty(params.get("newpass"))) {
                return BackendServer.answer(0, "密码不能为空", null);
            }
            set(user, "user_pass", params.get("newpass"));
            return BackendServer.answer(1, "密码设置成功", user);
        });

        server.post("userQueryIndustry", (params, state) -> Users.caller(state, params) == null
                ? BackendServer.answer(0, "登录已失效，请重新登录", null)
                : BackendServer.answer(1, "获取成功", state.table("industries")));
        server.post("userUpdateIndustry", (params, state) -> {
            JsonObject user = Users.caller(state, params);
            String industry = params.get("industry");
            if (user == null) {
                return BackendServer.answer(0, "登录已失效，请重新登录", null);
            }
            if (isEmpty(industry)) {
                return BackendServer.answer(0, "行业不能为空", null);
            }
            JsonArray industries = state.table("industries");
            if (byField(industries, "name", industry) == null) {
                JsonObject row = new JsonObject();
                row.addProperty("id", String.valueOf(industries.size() + 1));
                row.addProperty("name", industry);
                industries.add(row);
            }
            set(user, "user_industry", industry);
            return BackendServer.answer(1, "行业修改成功", null);
        });

        server.post("userSignInfo", (params, state) -> {
            JsonObject user = Users.caller(state, params);
            if (user == null) {
                return BackendServer.answer(0, "登录已失效，请重新登录", null);
            }
            JsonObject info = new JsonObject();
            info.addProperty("totalDevCoin", Users.text(user, "user_devcoin"));
            info.addProperty("signDays", String.valueOf(signs(state, user).size()));
            info.addProperty("signStatus", signs(state, user).contains(LocalDate.now().toString()) ? "1" : "0");
            return BackendServer.answer(1, "获取成功", info);
        });
        server.post("userSign", (params, state) -> {
            JsonObject user = Users.caller(state, params);
            if (user == null) {
                return BackendServer.answer(0, "登录已失效，请重新登录", null);
            }
            String today = LocalDate.now().toString();
            if (signs(state, user).contains(today)) {
                return BackendServer.answer(0, "今天已经签到过了", null);
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("userId", Users.text(user, "id"));
            sign.addProperty("date", today);
            state.table("signs").add(sign);
            Users.changeCoins(state, user, SIGN_COINS, "每日签到");
            return BackendServer.answer(1, "签到成功，开发币+" + SIGN_COINS, user);
        });
        server.post("userCoinsDetailByPage", (params, state) -> {
            JsonObject user = Users.caller(state, params);
            if (user == null) {
                return BackendServer.answer(0, "登录已失效，请重新登录", null);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : state.table("coins")) {
                if (Users.text(row.getAsJsonObject(), "userId").equals(Users.text(user, "id"))) {
                    rows.add(row.getAsJsonObject());
                }
            }
            rows.sort((a, b) -> Long.compare(Long.parseLong(Users.text(b, "create_time")),
                    Long.parseLong(Users.text(a, "create_time"))));
            int pageNo = isEmpty(params.get("pageNo")) ? 1 : Math.max(1, Integer.parseInt(params.get("pageNo")));
            JsonArray list = new JsonArray();
            for (int i = (pageNo - 1) * COINS_PAGE_SIZE; i < Math.min(rows.size(), pageNo * COINS_PAGE_SIZE); i++) {
                list.add(rows.get(i));
            }
            JsonObject page = new JsonObject();
            // the app reads totalCount as the number of pages
            page.addProperty("totalCount", String.valueOf((rows.size() + COINS_PAGE_SIZE - 1) / COINS_PAGE_SIZE));
            page.add("list", list);
            return BackendServer.answer(1, "获取成功", page);
        });

        server.get("userlikequery", (params, state) -> {
            JsonObject user = Users.caller(state, params);
            if (user == null) {
                return BackendServer.answer(0, "登录已失效，请重新登录", null);
            }
            List<JsonObject> articles = new ArrayList<>();
            for (JsonElement row : state.table("likes")) {
                JsonObject like = row.getAsJsonObject();
                JsonObject article = ArticleEndpoints.article(state, Users.text(like, "articleId"));
                if (Users.text(like, "userId").equals(Users.text(user, "id")) && article != null) {
                    articles.add(ArticleEndpoints.withCounts(state, article, user));
                }
            }
            return BackendServer.answer(1, "获取成功", articles);
        });

        server.post("userUploadAvator", (params, state) -> {
            JsonObject user = Users.byId(state, params.get("userId"));
            if (user == null) {
                return BackendServer.answer(0, "用户不存在", null);
            }
            if (isEmpty(params.get("image"))) {
                return BackendServer.answer(0, "请选择图片", null);
            }
            JsonArray avatars = state.table("avatars");
            String name = "u" + Users.text(user, "id") + "-" + (avatars.size() + 1);
            JsonObject row = new JsonObject();
            row.addProperty("name", name);
            row.addProperty("data", params.get("image"));
            avatars.add(row);
            set(user, "user_avatar", "{base}avatar?name=" + name);
            return BackendServer.answer(1, "头像上传成功", user);
        });
        server.get("avatar", (params, state) -> {
            JsonObject row = byField(state.table("avatars"), "name", params.get("name"));
            return row == null ? BackendServer.answer(0, "图片不存在", null)
                    : Base64.getDecoder().decode(Users.text(row, "data"));
        });

        server.post("userPhoneInfo", (params, state) -> {
            JsonObject user = Users.caller(state, params);
            if (user == null) {
                return BackendServer.answer(0, "登录已失效，请重新登录", null);
            }
            JsonObject device = byField(state.table("devices"), "userId", Users.text(user, "id"));
            if (device == null) {
                device = new JsonObject();
                state.table("devices").add(device);
            }
            device.addProperty("userId", Users.text(user, "id"));
            for (String field : new String[]{"phoneBrand", "phoneModel", "osVersion", "appVersion"}) {
                device.addProperty(field, params.get(field));
            }
            return BackendServer.answer(1, "上传成功", user);
        });
        server.post("userLocationInfo", (params, state) -> {
            JsonObject user = Users.byId(state, params.get("userId"));
            if (user == null) {
                return BackendServer.answer(0, "用户不存在", null);
            }
            JsonObject location = byField(state.table("locations"), "userId", Users.text(user, "id"));
            if (location == null) {
                location = new JsonObject();
                state.table("locations").add(location);
            }
            for (String field : new String[]{"userId", "latitude", "longitude", "city"}) {
                location.addProperty(field, params.get(field));
            }
            return BackendServer.answer(1, "上传成功", null);
        });
    }

    /** An endpoint that stores one parameter (empty only when not required) in a field of the caller's row. */
    private static void profileField(BackendServer server, String path, String param, String field,
                                     boolean required, String done) {
        server.post(path, (params, state) -> {
            JsonObject user = Users.caller(state, params);
            if (user == null) {
                return BackendServer.answer(0, "登录已失效，请重新登录", null);
            }
            if (params.get(param) == null || required && params.get(param).trim().isEmpty()) {
                return BackendServer.answer(0, "内容不能为空", null);
            }
            set(user, field, params.get(param));
            return BackendServer.answer(1, done, null);
        });
    }

    private static void set(JsonObject user, String field, String value) {
        user.addProperty(field, value);
        user.addProperty("user_update", String.valueOf(System.currentTimeMillis()));
    }

    /** The dates (yyyy-MM-dd) the user signed in on. */
    private static List<String> signs(State state, JsonObject user) {
        List<String> dates = new ArrayList<>();
        for (JsonElement row : state.table("signs")) {
            if (Users.text(row.getAsJsonObject(), "userId").equals(Users.text(user, "id"))) {
                dates.add(Users.text(row.getAsJsonObject(), "date"));
            }
        }
        return dates;
    }

    private static JsonObject byField(State state, String field, String value) {
        return byField(state.table("users"), field, value);
    }

    private static JsonObject byField(JsonArray table, String field, String value) {
        for (JsonElement row : table) {
            if (Users.text(row.getAsJsonObject(), field).equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
