// Part of the stand-in for the app's REST back end (stubs/server), which can't be had: a replacement that runs on this machine.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Coin shop (goods, exchange, orders), the website directory (categories, websites, user
 * submissions) and feedback (store, list per user).
 */
public class ShopEndpoints {
    /** goodsType of an item sold through a shop link, not for coins. */
    private static final int LINK_GOODS = 2;

    public static void register(BackendServer server) {
        server.get("goodsList", (params, state) -> BackendServer.answer(1, "获取成功", state.table("goods")));
        server.post("exchangeGoods", ShopEndpoints::exchange);
        server.get("getOrderInfoByUserId", (params, state) -> {
            JsonObject user = Users.caller(state, params);
            if (user == null) {
                return BackendServer.answer(0, "登录已失效，请重新登录", null);
            }
            return BackendServer.answer(1, "获取成功", newestFirst(rowsOf(state.table("orders"), "userId", Users.text(user, "id"))));
        });

        server.get("navcat", (params, state) -> BackendServer.answer(1, "获取成功", state.table("navCategories")));
        server.get("navweb", (params, state) -> {
            String category = params.get("navCategoryId");
            if (category == null || category.isEmpty()) {
                return BackendServer.answer(0, "缺少导航类别", null);
            }
            return BackendServer.answer(1, "获取成功", rowsOf(state.table("navWebsites"), "navCategoryId", category));
        });
        server.post("usercommitnav", (params, state) -> {
            if (firstEmpty(params, "title", "summary", "urlLink") != null) {
                return BackendServer.answer(0, "导航名称、描述和地址都不能为空", null);
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", nextId(state.table("navCommits")));
            for (String field : new String[]{"userId", "title", "summary", "urlLink"}) {
                row.addProperty(field, params.get(field));
            }
            row.addProperty("create_time", now());
            state.table("navCommits").add(row);
            return BackendServer.answer(1, "提交成功，审核通过后收录", null);
        });

        server.post("userFeedback", (params, state) -> {
            String content = params.get("content");
            if (content == null || content.trim().isEmpty()) {
                return BackendServer.answer(0, "反馈内容不能为空", null);
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", String.valueOf(nextId(state.table("feedback"))));
            row.addProperty("userid", params.get("userId"));
            row.addProperty("fb_content", content);
            row.addProperty("reply", "");
            row.addProperty("create_time", now());
            row.addProperty("update_time", "");
            row.addProperty("contact", params.get("contact"));
            row.addProperty("regId", params.get("regId"));
            row.addProperty("userfrom", params.get("userfrom"));
            state.table("feedback").add(row);
            return BackendServer.answer(1, "感谢您的反馈", null);
        });
        server.post("feedbackQuery", (params, state) -> {
            JsonObject user = Users.caller(state, params);
            if (user == null) {
                return BackendServer.answer(0, "登录已失效，请重新登录", null);
            }
            return BackendServer.answer(1, "获取成功", newestFirst(rowsOf(state.table("feedback"), "userid", Users.text(user, "id"))));
        });
    }

    /**
     * Takes the goods' coins from the caller (kept in the coin history), counts one item off the
     * stock and makes an order.
     */
    private static Object exchange(Map<String, String> params, State state) {
        JsonObject user = Users.caller(state, params);
        if (user == null) {
            return BackendServer.answer(0, "登录已失效，请重新登录", null);
        }
        JsonObject goods = null;
        for (JsonElement row : state.table("goods")) {
            if (Users.text(row.getAsJsonObject(), "id").equals(params.get("goodsId"))) {
                goods = row.getAsJsonObject();
            }
        }
        if (goods == null) {
            return BackendServer.answer(0, "商品不存在", null);
        }
        if (goods.get("goodsType").getAsInt() == LINK_GOODS) {
            return BackendServer.answer(0, "该商品请到店铺购买", null);
        }
        int stock = goods.get("num").getAsInt();
        if (stock <= 0) {
            return BackendServer.answer(0, "商品已兑换完", null);
        }
        int price = goods.get("devcoin").getAsInt();
        int coins = Integer.parseInt(Users.text(user, "user_devcoin"));
        if (coins < price) {
            return BackendServer.answer(0, "开发币不足", null);
        }
        Users.changeCoins(state, user, -price, "兑换" + Users.text(goods, "name"));
        goods.addProperty("num", stock - 1);
        JsonObject order = new JsonObject();
        order.addProperty("id", nextId(state.table("orders")));
        order.addProperty("userId", Users.text(user, "id"));
        order.addProperty("goodsId", Users.text(goods, "id"));
        order.addProperty("goodsName", Users.text(goods, "name"));
        order.addProperty("orderTime", now());
        order.addProperty("status", "00");
        state.table("orders").add(order);
        return BackendServer.answer(1, "兑换成功，请等待发货", null);
    }

    private static List<JsonObject> rowsOf(JsonArray table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table) {
            if (Users.text(row.getAsJsonObject(), field).equals(value)) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    /** Rows in the order they were added, last first. */
    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : rows) {
            result.add(0, row);
        }
        return result;
    }

    private static int nextId(JsonArray table) {
        int max = 0;
        for (JsonElement row : table) {
            max = Math.max(max, Integer.parseInt(Users.text(row.getAsJsonObject(), "id")));
        }
        return max + 1;
    }

    private static String firstEmpty(Map<String, String> params, String... fields) {
        for (String field : fields) {
            String value = params.get(field);
            if (value == null || value.trim().isEmpty()) {
                return field;
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
