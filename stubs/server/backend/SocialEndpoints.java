// Part of the stand-in for the app's REST back end (stubs/server), which can't be had: a replacement that runs on this machine.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** QQ and GitHub sign-in and linking, and the record of shares ("shares"). */
public class SocialEndpoints {
    public static void register(BackendServer server) {
        server.post("userQQLogin", (params, state) -> {
            String openid = params.get("openid");
            if (openid == null || openid.isEmpty()) {
                return BackendServer.answer(0, "QQ授权信息不全，请重新登录", null);
            }
            JsonObject user = byField(state, "user_qq_openid", openid);
            boolean found = user != null;
            if (!found) {
                user = Users.create(state, params.get("username"), params.get("usersex"));
                user.addProperty("user_qq_openid", openid);
            }
            JsonObject info = user.deepCopy();
            // "0": a first QQ login, whose QQ avatar the app then uploads
            info.addProperty("isQQAlreadyLogin", found ? "1" : "0");
            return BackendServer.answer(1, found ? "登录成功" : "注册成功", info);
        });
        server.post("userAssoQQ", (params, state) -> link(state, params, "qqOpenId", "user_qq_openid", "QQ"));
        server.post("userAssoGithub", (params, state) -> link(state, params, "githubId", "user_githubid", "Github"));
        server.post("userGithubLogin", (params, state) -> {
            String githubId = params.get("githubId");
            JsonObject user = githubId == null || githubId.isEmpty() ? null : byField(state, "user_githubid", githubId);
            return user == null ? BackendServer.answer(0, "该Github账号未关联用户，请先登录后关联", null)
                    : BackendServer.answer(1, "登录成功", user);
        });
        server.post("userShares", (params, state) -> {
            String shareTo = params.get("shareTo");
            if (shareTo == null || shareTo.isEmpty()) {
                return BackendServer.answer(0, "缺少分享平台", null);
            }
            JsonObject share = new JsonObject();
            for (String field : new String[]{"userId", "articleId", "picUrl", "shareFrom", "shareTo", "platform"}) {
                share.addProperty(field, params.containsKey(field) ? params.get(field) : "");
            }
            share.addProperty("create_time", String.valueOf(System.currentTimeMillis()));
            state.table("shares").add(share);
            return BackendServer.answer(1, "分享已记录", null);
        });
    }

    /** Links the account named by param to the caller; an account already linked elsewhere is refused. */
    private static Map<String, Object> link(State state, Map<String, String> params, String param, String field, String name) {
        JsonObject user = Users.caller(state, params);
        if (user == null) {
            return BackendServer.answer(0, "登录已失效，请重新登录", null);
        }
        String value = params.get(param);
        if (value == null || value.isEmpty()) {
            return BackendServer.answer(0, name + "授权信息不全", null);
        }
        JsonObject owner = byField(state, field, value);
        if (owner != null && owner != user) {
            return BackendServer.answer(0, "该" + name + "账号已关联其他用户", null);
        }
        user.addProperty(field, value);
        user.addProperty("user_update", String.valueOf(System.currentTimeMillis()));
        return BackendServer.answer(1, "关联成功", user);
    }

    private static JsonObject byField(State state, String field, String value) {
        for (JsonElement row : state.table("users")) {
            if (value.equals(Users.text(row.getAsJsonObject(), field))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }
}
