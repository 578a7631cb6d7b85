// Part of the stand-in for the app's REST back end (stubs/server), which can't be had: a replacement that runs on this machine.
package backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * App settings (ConfigApi).
 */
public class ConfigEndpoints {
    public static void register(BackendServer server) {
        server.get("appconfig", (params, state) -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map.Entry<String, JsonElement> entry : state.appConfig().entrySet()) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("id", String.valueOf(rows.size() + 1));
                row.put("config_key", entry.getKey());
                row.put("config_value", entry.getValue().getAsString());
                rows.add(row);
            }
            return BackendServer.answer(1, "获取成功", rows);
        });
    }
}
