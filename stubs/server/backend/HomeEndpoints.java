// Part of the stand-in for the app's REST back end (stubs/server), which can't be had: a replacement that runs on this machine.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** The home screen: channels with each user's subscriptions, channel news, user info, statistics, push alias. */
public class HomeEndpoints {
    public static void register(BackendServer server) {
        server.get("channel", (params, state) -> {
            JsonObject user = Users.caller(state, params);
            List<JsonObject> channels = new ArrayList<>();
            for (JsonElement row : state.table("channels")) {
                JsonObject channel = row.getAsJsonObject().deepCopy();
                if (user != null) {
                    for (JsonElement sub : state.table("subscriptions")) {
                        JsonObject s = sub.getAsJsonObject();
                        if (Users.text(s, "userId").equals(Users.text(user, "id"))
                                && Users.text(s, "channelId").equals(Users.text(channel, "id"))) {
                            channel.addProperty("isshow", Users.text(s, "isshow"));
                        }
                    }
                }
                channels.add(channel);
            }
            channels.sort((a, b) -> Integer.parseInt(Users.text(a, "showOrder")) - Integer.parseInt(Users.text(b, "showOrder")));
            return BackendServer.answer(1, "获取成功", channels);
        });
        server.get("channelnews", (params, state) -> {
            List<JsonElement> news = new ArrayList<>();
            for (JsonElement row : state.table("news")) {
                if ("1".equals(Users.text(row.getAsJsonObject(), "isshow"))) {
                    news.add(row);
                }
            }
            news.sort((a, b) -> Integer.parseInt(Users.text(a.getAsJsonObject(), "showOrder")) - Integer.parseInt(Users.text(b.getAsJsonObject(), "showOrder")));
            return BackendServer.answer(1, "获取成功", news);
        });
        server.post("userInfo", (params, state) -> {
            JsonObject user = Users.caller(state, params);
            return user == null ? BackendServer.answer(0, "登录已失效，请重新登录", null)
                    : BackendServer.answer(1, "获取成功", user);
        });
        server.post("funcstatistics", (params, state) -> {
            String key = params.get("funcKey");
            if (key == null || key.isEmpty()) {
                return BackendServer.answer(0, "缺少功能键值", null);
            }
            JsonObject counts = state.data.has("funcStats") ? state.data.getAsJsonObject("funcStats") : new JsonObject();
            counts.addProperty(key, (counts.has(key) ? counts.get(key).getAsInt() : 0) + 1);
            state.data.add("funcStats", counts);
            return BackendServer.answer(1, "上报成功", null);
        });
        server.post("setUserAlias", (params, state) -> {
            String regId = params.get("regId");
            if (regId == null || regId.isEmpty()) {
                return BackendServer.answer(0, "缺少设备标识", null);
            }
            JsonObject alias = null;
            for (JsonElement row : state.table("aliases")) {
                if (regId.equals(Users.text(row.getAsJsonObject(), "regId"))) {
                    alias = row.getAsJsonObject();
                }
            }
            if (alias == null) {
                alias = new JsonObject();
                state.table("aliases").add(alias);
            }
            for (String field : new String[]{"regId", "userId", "alias", "userFrom"}) {
                alias.addProperty(field, params.get(field));
            }
            return BackendServer.answer(1, "设置成功", null);
        });
    }
}
