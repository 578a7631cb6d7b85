package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** The users table ("users": rows shaped as the app's Developer) and token checks. */
public class Users {
    /** The user with this id and token, or null when either is wrong. */
    public static JsonObject byToken(State state, String userId, String token) {
        JsonObject user = byId(state, userId);
        if (user == null || token == null || token.isEmpty() || !token.equals(text(user, "user_token"))) {
            return null;
        }
        return user;
    }

    /** The caller named by the request's userId and token, or null. */
    public static JsonObject caller(State state, Map<String, String> params) {
        return byToken(state, params.get("userId"), params.get("token"));
    }

    public static JsonObject byId(State state, String userId) {
        for (JsonElement row : state.table("users")) {
            JsonObject user = row.getAsJsonObject();
            if (text(user, "id").equals(userId)) {
                return user;
            }
        }
        return null;
    }

    static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
