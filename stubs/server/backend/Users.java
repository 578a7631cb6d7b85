// Part of the stand-in for the app's REST back end (stubs/server), which can't be had: a replacement that runs on this machine.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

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

    /**
     * Adds a new user with the next id, a fresh random token, no coins and every other text field
     * empty; the caller fills in the rest (phone, password, openids...).
     */
    public static JsonObject create(State state, String nickname, String sex) {
        int id = 0;
        for (JsonElement row : state.table("users")) {
            id = Math.max(id, Integer.parseInt(text(row.getAsJsonObject(), "id")));
        }
        String now = String.valueOf(System.currentTimeMillis());
        JsonObject user = new JsonObject();
        user.addProperty("id", id + 1);
        for (String field : new String[]{"user_pass", "user_telephone", "user_email", "user_description",
                "user_company", "user_position", "user_city", "user_address", "user_avatar", "user_wx_openid",
                "user_qq_openid", "user_industry", "user_githubid"}) {
            user.addProperty(field, "");
        }
        user.addProperty("user_nickname", nickname == null ? "" : nickname);
        user.addProperty("user_sex", sex == null ? "" : sex);
        user.addProperty("user_token", UUID.randomUUID().toString());
        user.addProperty("user_type", 1);
        user.addProperty("user_registered", now);
        user.addProperty("user_update", now);
        user.addProperty("user_status", 1);
        user.addProperty("user_devcoin", "0");
        state.table("users").add(user);
        return user;
    }

    /**
     * Adds (amount > 0) or takes (amount < 0) coins and records the change in the coin history
     * ("coins": id, userId, dev_coins, plus_minus Y/N, description, create_time).
     */
    public static void changeCoins(State state, JsonObject user, int amount, String description) {
        int coins = Integer.parseInt(text(user, "user_devcoin").isEmpty() ? "0" : text(user, "user_devcoin"));
        user.addProperty("user_devcoin", String.valueOf(coins + amount));
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(state.table("coins").size() + 1));
        row.addProperty("userId", text(user, "id"));
        row.addProperty("dev_coins", String.valueOf(Math.abs(amount)));
        row.addProperty("plus_minus", amount >= 0 ? "Y" : "N");
        row.addProperty("description", description);
        row.addProperty("create_time", String.valueOf(System.currentTimeMillis()));
        state.table("coins").add(row);
    }

    static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
