// Part of the stand-in for the app's REST back end (stubs/server), which can't be had: a replacement that runs on this machine.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Channel subscriptions, a channel's columns, the day pictures and the app's release package. */
public class ChannelEndpoints {
    public static void register(BackendServer server) {
        server.post("channelSubscribe", (params, state) -> {
            JsonObject user = Users.caller(state, params);
            if (user == null) {
                return BackendServer.answer(0, "登录已失效，请重新登录", null);
            }
            String channelId = params.get("channelId");
            String isshow = params.get("isshow");
            if (find(state, "channels", "id", channelId) == null) {
                return BackendServer.answer(0, "频道不存在", null);
            }
            if (!"0".equals(isshow) && !"1".equals(isshow)) {
                return BackendServer.answer(0, "订阅状态有误", null);
            }
            JsonObject sub = null;
            for (JsonElement row : state.table("subscriptions")) {
                JsonObject s = row.getAsJsonObject();
                if (Users.text(s, "userId").equals(Users.text(user, "id")) && Users.text(s, "channelId").equals(channelId)) {
                    sub = s;
                }
            }
            if (sub == null) {
                sub = new JsonObject();
                sub.addProperty("userId", Users.text(user, "id"));
                sub.addProperty("channelId", channelId);
                state.table("subscriptions").add(sub);
            }
            sub.addProperty("isshow", isshow);
            return BackendServer.answer(1, "1".equals(isshow) ? "订阅成功" : "已取消订阅", null);
        });
        server.get("channelcolumn", (params, state) -> {
            String channelId = params.get("channelId");
            if (find(state, "channels", "id", channelId) == null) {
                return BackendServer.answer(0, "频道不存在", null);
            }
            List<JsonObject> columns = new ArrayList<>();
            for (JsonElement row : state.table("columns")) {
                JsonObject column = row.getAsJsonObject();
                if (Users.text(column, "channelId").equals(channelId) && "1".equals(Users.text(column, "isshow"))) {
                    columns.add(column);
                }
            }
            columns.sort((a, b) -> Integer.parseInt(Users.text(a, "showOrder")) - Integer.parseInt(Users.text(b, "showOrder")));
            return BackendServer.answer(1, "获取成功", columns);
        });
        server.get("daypics", (params, state) -> BackendServer.answer(1, "获取成功", state.table("dayPics")));
        // The release package offered to older installs: an archive naming the configured version.
        server.get("/app/app-sample-release.apk", (params, state) -> {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
                zip.write(("Manifest-Version: 1.0\nVersion-Code: " + Users.text(state.appConfig(), "versionCode")
                        + "\nVersion-Name: " + Users.text(state.appConfig(), "versionName") + "\n")
                        .getBytes(StandardCharsets.UTF_8));
            }
            return bytes.toByteArray();
        });
    }

    /** The row of the table whose field has this value, or null. */
    static JsonObject find(State state, String table, String field, String value) {
        for (JsonElement row : state.table(table)) {
            if (Users.text(row.getAsJsonObject(), field).equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }
}
