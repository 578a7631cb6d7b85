// Part of the stand-in for the app's REST back end (stubs/server), which can't be had: a replacement that runs on this machine.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The back end's data, in memory, started from the seed file. Each top-level array of the seed is
 * a table; a table the seed lacks (users, likes...) starts empty on first use.
 */
public class State {
    public final JsonObject data;

    public State(JsonObject data) {
        this.data = data;
    }

    public static State load(Path seedFile) throws IOException {
        String text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        return new State(new Gson().fromJson(text, JsonObject.class));
    }

    /** The named table, created empty if missing. */
    public JsonArray table(String name) {
        JsonElement table = data.get(name);
        if (table == null || !table.isJsonArray()) {
            table = new JsonArray();
            data.add(name, table);
        }
        return table.getAsJsonArray();
    }

    /** The app settings (seed "appConfig": key → value). */
    public JsonObject appConfig() {
        JsonElement config = data.get("appConfig");
        return config != null && config.isJsonObject() ? config.getAsJsonObject() : new JsonObject();
    }
}
