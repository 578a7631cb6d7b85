// Part of the stand-in for the app's REST back end (stubs/server), which can't be had: a replacement that runs on this machine.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Articles (channel feed in pages, column lists, search), comments (pages, post, delete), likes
 * per user (table "likes": rows {userId, articleId}), corrections and column details. An
 * article's comment and like counts are counted from those tables; "islike" is the caller's.
 */
public class ArticleEndpoints {
    static final int PAGE_SIZE = 10;

    public static void register(BackendServer server) {
        server.get("channelArticles", (params, state) -> {
            int page = pageNo(params);
            if (page < 1) {
                return BackendServer.answer(0, "页码不正确", null);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject article : shown(state)) {
                if (Users.text(article, "channelid").equals(params.get("channelId"))) {
                    rows.add(article);
                }
            }
            return BackendServer.answer(1, "获取成功", page(state, rows, page));
        });
        server.get("articles", (params, state) -> {
            String channelId = params.get("channelId");
            String columnId = params.get("columnId");
            if (empty(channelId) || empty(columnId)) {
                return BackendServer.answer(0, "缺少频道或栏目", null);
            }
            String detailId = params.get("detailId");
            JsonObject user = Users.caller(state, params);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject article : shown(state)) {
                if (Users.text(article, "channelid").equals(channelId) && Users.text(article, "columnid").equals(columnId)
                        && (empty(detailId) || Users.text(article, "detailid").equals(detailId))) {
                    rows.add(withCounts(state, article, user));
                }
            }
            return BackendServer.answer(1, "获取成功", rows);
        });
        server.get("articleSearch", (params, state) -> {
            String words = params.get("searchContent");
            // the app encodes the words once itself before the query encoding
            words = words == null ? "" : URLDecoder.decode(words, "UTF-8").trim().toLowerCase(Locale.ROOT);
            if (words.isEmpty()) {
                return BackendServer.answer(0, "搜索内容不能为空", null);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject article : shown(state)) {
                String text = (Users.text(article, "title") + " " + Users.text(article, "summary")).toLowerCase(Locale.ROOT);
                boolean all = Users.text(article, "channelid").equals(params.get("channelId"));
                for (String word : words.split("\\s+")) {
                    all = all && text.contains(word);
                }
                if (all) {
                    rows.add(withCounts(state, article, null));
                }
            }
            return BackendServer.answer(1, "获取成功", rows);
        });
        server.get("columndetail", (params, state) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : state.table("columnDetails")) {
                JsonObject detail = row.getAsJsonObject();
                if (Users.text(detail, "channelId").equals(params.get("channelId"))
                        && Users.text(detail, "channelColumnId").equals(params.get("columnId"))
                        && "1".equals(Users.text(detail, "isshow"))) {
                    rows.add(detail);
                }
            }
            rows.sort((a, b) -> Integer.parseInt(Users.text(a, "showOrder")) - Integer.parseInt(Users.text(b, "showOrder")));
            return BackendServer.answer(1, "获取成功", rows);
        });
        server.post("articleCorrect", (params, state) -> {
            if (empty(params.get("content"))) {
                return BackendServer.answer(0, "纠错内容不能为空", null);
            }
            if (empty(params.get("articleUrl"))) {
                return BackendServer.answer(0, "缺少文章地址", null);
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", String.valueOf(nextId(state.table("corrections"))));
            for (String field : new String[]{"userId", "content", "articleUrl", "articleTitle"}) {
                row.addProperty(field, params.get(field));
            }
            row.addProperty("create_time", String.valueOf(System.currentTimeMillis()));
            state.table("corrections").add(row);
            return BackendServer.answer(1, "感谢您的纠错", null);
        });

        server.get("articleCommentQuery", (params, state) -> {
            int page = pageNo(params);
            if (page < 1) {
                return BackendServer.answer(0, "页码不正确", null);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : state.table("comments")) {
                if (Users.text(row.getAsJsonObject(), "articleId").equals(params.get("articleId"))) {
                    rows.add(row.getAsJsonObject());
                }
            }
            rows.sort((a, b) -> Long.compare(Long.parseLong(Users.text(b, "create_time")), Long.parseLong(Users.text(a, "create_time"))));
            return BackendServer.answer(1, "获取成功", pageOf(rows, page));
        });
        server.post("articleComment", (params, state) -> {
            JsonObject user = Users.caller(state, params);
            if (user == null) {
                return BackendServer.answer(0, "请先登录", null);
            }
            if (article(state, params.get("articleId")) == null) {
                return BackendServer.answer(0, "文章不存在", null);
            }
            String content = params.get("content");
            if (empty(content)) {
                return BackendServer.answer(0, "评论内容不能为空", null);
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", String.valueOf(nextId(state.table("comments"))));
            row.addProperty("articleId", params.get("articleId"));
            row.addProperty("userid", Users.text(user, "id"));
            row.addProperty("nickname", Users.text(user, "user_nickname"));
            row.addProperty("img_url", Users.text(user, "user_avatar"));
            row.addProperty("content", content.trim());
            row.addProperty("create_time", String.valueOf(System.currentTimeMillis()));
            state.table("comments").add(row);
            return BackendServer.answer(1, "评论成功", null);
        });
        server.post("articleDelComment", (params, state) -> {
            JsonObject user = Users.caller(state, params);
            if (user == null) {
                return BackendServer.answer(0, "请先登录", null);
            }
            for (Iterator<JsonElement> it = state.table("comments").iterator(); it.hasNext(); ) {
                JsonObject comment = it.next().getAsJsonObject();
                if (Users.text(comment, "id").equals(params.get("commentId"))
                        && Users.text(comment, "articleId").equals(params.get("articleId"))) {
                    if (!Users.text(comment, "userid").equals(Users.text(user, "id"))) {
                        return BackendServer.answer(0, "只能删除自己的评论", null);
                    }
                    it.remove();
                    return BackendServer.answer(1, "删除成功", null);
                }
            }
            return BackendServer.answer(0, "评论不存在", null);
        });

        server.post("isuserlike", (params, state) -> {
            JsonObject user = Users.caller(state, params);
            if (user == null) {
                return BackendServer.answer(0, "请先登录", null);
            }
            return like(state, user, params.get("articleId")) != null
                    ? BackendServer.answer(1, "已点赞", null) : BackendServer.answer(0, "未点赞", null);
        });
        server.post("userlike", (params, state) -> {
            JsonObject user = Users.caller(state, params);
            if (user == null) {
                return BackendServer.answer(0, "请先登录", null);
            }
            String articleId = params.get("articleId");
            if (article(state, articleId) == null) {
                return BackendServer.answer(0, "文章不存在", null);
            }
            if (like(state, user, articleId) != null) {
                return BackendServer.answer(0, "已经点过赞了", null);
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", Users.text(user, "id"));
            row.addProperty("articleId", articleId);
            state.table("likes").add(row);
            return BackendServer.answer(1, "点赞成功", null);
        });
        server.post("userunlike", (params, state) -> {
            JsonObject user = Users.caller(state, params);
            if (user == null) {
                return BackendServer.answer(0, "请先登录", null);
            }
            JsonObject row = like(state, user, params.get("articleId"));
            if (row == null) {
                return BackendServer.answer(0, "还没有点赞", null);
            }
            state.table("likes").remove(row);
            return BackendServer.answer(1, "已取消点赞", null);
        });
    }

    /** The shown articles (isshow "1"), newest first. */
    static List<JsonObject> shown(State state) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : state.table("articles")) {
            if ("1".equals(Users.text(row.getAsJsonObject(), "isshow"))) {
                rows.add(row.getAsJsonObject());
            }
        }
        rows.sort((a, b) -> Long.compare(Long.parseLong(Users.text(b, "create_time")), Long.parseLong(Users.text(a, "create_time"))));
        return rows;
    }

    static JsonObject article(State state, String id) {
        for (JsonElement row : state.table("articles")) {
            if (Users.text(row.getAsJsonObject(), "id").equals(id)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** A copy of the article with its comment and like counts and the user's like flag. */
    static JsonObject withCounts(State state, JsonObject article, JsonObject user) {
        JsonObject copy = article.deepCopy();
        String id = Users.text(article, "id");
        int comments = 0;
        for (JsonElement row : state.table("comments")) {
            comments += Users.text(row.getAsJsonObject(), "articleId").equals(id) ? 1 : 0;
        }
        int likes = 0;
        for (JsonElement row : state.table("likes")) {
            likes += Users.text(row.getAsJsonObject(), "articleId").equals(id) ? 1 : 0;
        }
        copy.addProperty("comments", String.valueOf(comments));
        copy.addProperty("likes", String.valueOf(likes));
        copy.addProperty("islike", user != null && like(state, user, id) != null ? "1" : "0");
        return copy;
    }

    static JsonObject like(State state, JsonObject user, String articleId) {
        for (JsonElement row : state.table("likes")) {
            JsonObject like = row.getAsJsonObject();
            if (Users.text(like, "userId").equals(Users.text(user, "id")) && Users.text(like, "articleId").equals(articleId)) {
                return like;
            }
        }
        return null;
    }

    private static JsonObject page(State state, List<JsonObject> articles, int page) {
        JsonObject result = pageOf(articles, page);
        JsonArray list = new JsonArray();
        for (JsonElement row : result.getAsJsonArray("list")) {
            list.add(withCounts(state, row.getAsJsonObject(), null));
        }
        result.add("list", list);
        return result;
    }

    /** {totalCount: the number of pages, list: the rows of the page}. */
    private static JsonObject pageOf(List<JsonObject> rows, int page) {
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            list.add(rows.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("totalCount", String.valueOf((rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        result.add("list", list);
        return result;
    }

    private static int pageNo(Map<String, String> params) {
        try {
            return Integer.parseInt(params.get("pageNo"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int nextId(JsonArray table) {
        int max = 0;
        for (JsonElement row : table) {
            max = Math.max(max, Integer.parseInt(Users.text(row.getAsJsonObject(), "id")));
        }
        return max + 1;
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
