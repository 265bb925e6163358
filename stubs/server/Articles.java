package server;

import com.example.fanyu.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in server: the banners of each slot ("banners" by typeid; a slot without banners lets an
 * express ad fill it), the article categories and articles (newest first, pinned ones on top),
 * an article's detail for the reader, and its likes ("article_likes": user_id, article_id).
 */
class Articles {
    static void register(ApiServer server) {
        server.on(Constants.GET_HOME_AD_NEW, request -> {
            String typeid = request.require("typeid", "广告位");
            JsonArray child = new JsonArray();
            for (JsonElement banner : server.list("banners")) {
                if (banner.getAsJsonObject().get("typeid").getAsString().equals(typeid)) {
                    child.add(banner);
                }
            }
            JsonObject slot = new JsonObject();
            slot.addProperty("id", Integer.parseInt(typeid));
            slot.addProperty("status", child.size() > 0 ? 1 : 2);
            JsonObject answer = new JsonObject();
            answer.add("ads_type", slot);
            answer.add("child", child);
            return answer;
        });
        server.on(Constants.GET_ARTICAL_TYPE, request -> server.list("article_types"));
        server.on(Constants.GET_ARTICAL, request -> {
            int category = request.getInt("category_id", 0);
            boolean recommended = "1".equals(request.get("is_recommend"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : server.list("articles")) {
                JsonObject article = element.getAsJsonObject();
                if ((category == 0 || article.get("category_id").getAsInt() == category)
                        && (!recommended || article.get("is_recommend").getAsInt() == 1)) {
                    JsonObject listed = counted(server, article);
                    listed.remove("body");
                    found.add(listed);
                }
            }
            found.sort(Comparator.comparing((JsonObject a) -> a.get("is_top").getAsInt())
                    .thenComparing(a -> a.get("create_time").getAsString()).reversed());
            return page(found, request);
        });
        server.on(Constants.MSG_DETAIL, request -> {
            JsonObject article = article(server, request.require("id", "文章"));
            JsonObject user = viewer(server, request);
            JsonObject detail = counted(server, article);
            detail.addProperty("is_like", user != null && like(server, user, article) != null ? 1 : 0);
            detail.addProperty("is_collection", user != null && collected(server, user, article) ? 1 : 0);
            JsonArray stars = new JsonArray();
            for (JsonElement id : article.getAsJsonArray("star_ids")) {
                JsonObject star = ApiServer.find(server.list("stars"), "id", id.getAsString());
                if (star != null) {
                    stars.add(Stars.view(server, star, user));
                }
            }
            detail.add("stars", stars);
            JsonArray recom = new JsonArray();
            for (JsonElement element : server.list("articles")) {
                JsonObject other = element.getAsJsonObject();
                if (other != article && other.get("category_id").equals(article.get("category_id"))) {
                    JsonObject listed = counted(server, other);
                    listed.remove("body");
                    recom.add(listed);
                }
            }
            detail.add("recom", recom);
            return detail;
        });
        server.on(Constants.ARTICLE_LIKE, request -> {
            JsonObject user = server.user(request);
            JsonObject article = article(server, request.require("article_id", "文章"));
            JsonObject like = like(server, user, article);
            boolean liking = "1".equals(request.get("status"));
            if (liking && like == null) {
                like = new JsonObject();
                like.add("user_id", user.get("user_id"));
                like.add("article_id", article.get("id"));
                server.list("article_likes").add(like);
                Accounts.add(article, "like_num", 1);
            } else if (!liking && like != null) {
                server.list("article_likes").remove(like);
                Accounts.add(article, "like_num", -1);
            }
            JsonObject status = new JsonObject();
            status.addProperty("status", liking ? 1 : 0);
            return status;
        });
    }

    static JsonObject article(ApiServer server, String id) throws ApiServer.ApiError {
        JsonObject article = ApiServer.find(server.list("articles"), "id", id);
        if (article == null) {
            throw new ApiServer.ApiError(0, "文章不存在");
        }
        return article;
    }

    /** The signed-in user, or null for a guest. */
    static JsonObject viewer(ApiServer server, ApiServer.Request request) {
        try {
            return server.user(request);
        } catch (ApiServer.ApiError e) {
            return null;
        }
    }

    /** The page (from 1) of list that the request asks for, list_rows (10 unless given) a page, as {data: [...]}. */
    static JsonObject page(List<JsonObject> list, ApiServer.Request request) {
        int rows = Math.max(1, request.getInt("list_rows", 10));
        int from = (Math.max(1, request.getInt("page", 1)) - 1) * rows;
        JsonArray data = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + rows); i++) {
            data.add(list.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("data", data);
        return page;
    }

    /** A copy of the article with its like count (also as user_like_num, the lists' text) and comment count. */
    private static JsonObject counted(ApiServer server, JsonObject article) {
        JsonObject copy = article.deepCopy();
        copy.addProperty("user_like_num", article.get("like_num").getAsString());
        copy.addProperty("comment_num", Comments.count(server, 1, article.get("id").getAsInt()));
        return copy;
    }

    private static JsonObject like(ApiServer server, JsonObject user, JsonObject article) {
        for (JsonElement element : server.list("article_likes")) {
            JsonObject like = element.getAsJsonObject();
            if (like.get("user_id").equals(user.get("user_id")) && like.get("article_id").equals(article.get("id"))) {
                return like;
            }
        }
        return null;
    }

    private static boolean collected(ApiServer server, JsonObject user, JsonObject article) {
        for (JsonElement element : server.list("collects")) {
            JsonObject collect = element.getAsJsonObject();
            if (collect.get("user_id").getAsInt() == user.get("user_id").getAsInt() && collect.get("type").getAsInt() == 2
                    && collect.get("collect_id").getAsInt() == article.get("id").getAsInt()) {
                return true;
            }
        }
        return false;
    }
}
