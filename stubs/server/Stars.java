package server;

import com.example.fanyu.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in server: the stars ("stars": tid the star type, user_name, head_img, synopsis, fansnum,
 * score the stars received), their types ("star_types"), who follows whom ("follows": user_id,
 * star_id), the articles and videos about a star (by their star_ids), and the stars' schedules
 * ("tracks": star_id, date yyyy-MM-dd, time, place, content), which only VIP users may see.
 */
class Stars {
    static final int PAGE_ROWS = 10;

    static void register(ApiServer server) {
        server.on(Constants.STAR_TYPE, request -> server.list("star_types"));
        server.on(Constants.GET_MY_FOLLOW, request -> {
            JsonObject user = viewer(server, request);
            List<JsonObject> stars = new ArrayList<>();
            for (JsonElement follow : server.list("follows")) {
                if (user != null && text(follow, "user_id").equals(text(user, "user_id"))) {
                    stars.add(view(server, star(server, text(follow, "star_id")), user));
                }
            }
            return wrapper(page(stars, request));
        });
        server.on(Constants.SEARCH_STAR, request -> {
            String keywords = request.get("keywords").trim().toLowerCase();
            return starsWhere(server, request, star -> text(star, "user_name").toLowerCase().contains(keywords));
        });
        server.on(Constants.STAR_BY_ID, request -> {
            String tid = request.require("tid", "明星分类");
            return starsWhere(server, request, star -> text(star, "tid").equals(tid));
        });
        server.on(Constants.FOLLOW, request -> {
            JsonObject user = server.user(request);
            JsonObject star = star(server, request.require("star_id", "明星"));
            JsonObject follow = follow(server, user, text(star, "id"));
            boolean followed = follow == null;
            if (followed) {
                follow = new JsonObject();
                follow.add("user_id", user.get("user_id"));
                follow.add("star_id", star.get("id"));
                server.list("follows").add(follow);
                Accounts.add(star, "fansnum", 1);
                request.msg = "关注成功";
            } else {
                server.list("follows").remove(follow);
                Accounts.add(star, "fansnum", -1);
                request.msg = "已取消关注";
            }
            boolean any = false;
            for (JsonElement each : server.list("follows")) {
                any |= text(each, "user_id").equals(text(user, "user_id"));
            }
            user.addProperty("is_follow", any ? 1 : 0);
            JsonObject state = new JsonObject();
            state.addProperty("is_follow", followed ? 1 : 0);
            return state;
        });
        server.on(Constants.GET_STAR_INFO, request -> {
            JsonObject star = star(server, request.require("star_id", "明星"));
            int rank = 1;
            for (JsonElement other : server.list("stars")) {
                rank += other.getAsJsonObject().get("score").getAsInt() > star.get("score").getAsInt() ? 1 : 0;
            }
            JsonObject info = view(server, star, viewer(server, request));
            info.addProperty("monthlevel", rank);
            return info;
        });
        server.on(Constants.GET_STAR_MSG, request -> wrapper(page(about(server, "articles", request), request)));
        server.on(Constants.GET_STAR_VIDEO, request -> {
            List<JsonObject> videos = new ArrayList<>();
            for (JsonObject video : about(server, "videos", request)) {
                videos.add(Videos.view(video));
            }
            return wrapper(page(videos, request));
        });
        server.on(Constants.GET_STAR_TRACK, request -> {
            JsonObject user = viewer(server, request);
            if (user == null || user.get("user_vip").getAsInt() != 1) {
                throw new ApiServer.ApiError(0, "请开通VIP后观看");
            }
            String sid = request.require("sid", "明星");
            String date = request.require("date", "月份");
            if (!date.matches("\\d{6}01")) {
                throw new ApiServer.ApiError(0, "月份格式不正确");
            }
            String month = date.substring(0, 4) + "-" + date.substring(4, 6);
            List<JsonObject> tracks = new ArrayList<>();
            for (JsonElement element : server.list("tracks")) {
                if (text(element, "star_id").equals(sid) && text(element, "date").startsWith(month)) {
                    JsonObject track = element.getAsJsonObject().deepCopy();
                    track.addProperty("time", text(element, "date") + " " + text(element, "time"));
                    tracks.add(track);
                }
            }
            tracks.sort(Comparator.comparing(track -> text(track, "time")));
            return wrapper(page(tracks, request));
        });
    }

    interface Filter {
        boolean test(JsonObject star);
    }

    private static JsonObject starsWhere(ApiServer server, ApiServer.Request request, Filter filter) {
        JsonObject user = viewer(server, request);
        List<JsonObject> stars = new ArrayList<>();
        for (JsonElement star : server.list("stars")) {
            if (filter.test(star.getAsJsonObject())) {
                stars.add(view(server, star.getAsJsonObject(), user));
            }
        }
        return wrapper(page(stars, request));
    }

    /** The articles or videos whose star_ids name the star sid, newest first. */
    private static List<JsonObject> about(ApiServer server, String list, ApiServer.Request request) throws ApiServer.ApiError {
        String sid = request.require("sid", "明星");
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : server.list(list)) {
            JsonArray ids = element.getAsJsonObject().getAsJsonArray("star_ids");
            for (int i = 0; ids != null && i < ids.size(); i++) {
                if (ids.get(i).getAsString().equals(sid)) {
                    items.add(element.getAsJsonObject());
                    break;
                }
            }
        }
        items.sort(Comparator.comparing((JsonObject item) -> text(item, "create_time")).reversed());
        return items;
    }

    static JsonObject star(ApiServer server, String id) throws ApiServer.ApiError {
        JsonObject star = ApiServer.find(server.list("stars"), "id", id);
        if (star == null) {
            throw new ApiServer.ApiError(0, "明星不存在");
        }
        return star;
    }

    /** A star as the app reads it: its star_id, and is_follow for user (null: a guest). */
    static JsonObject view(ApiServer server, JsonObject star, JsonObject user) {
        JsonObject view = star.deepCopy();
        view.addProperty("star_id", text(star, "id"));
        view.addProperty("is_follow", user != null && follow(server, user, text(star, "id")) != null ? 1 : 0);
        return view;
    }

    private static JsonObject follow(ApiServer server, JsonObject user, String starId) {
        for (JsonElement follow : server.list("follows")) {
            if (text(follow, "user_id").equals(text(user, "user_id")) && text(follow, "star_id").equals(starId)) {
                return follow.getAsJsonObject();
            }
        }
        return null;
    }

    /** The signed-in user, or null for a guest. */
    static JsonObject viewer(ApiServer server, ApiServer.Request request) {
        try {
            return server.user(request);
        } catch (ApiServer.ApiError e) {
            return null;
        }
    }

    static String text(JsonElement item, String key) {
        JsonElement value = item.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The page asked for (from 1), list_rows (default 10) a page. */
    static JsonArray page(List<JsonObject> items, ApiServer.Request request) {
        return page(items, request, PAGE_ROWS);
    }

    static JsonArray page(List<JsonObject> items, ApiServer.Request request, int pageRows) {
        int rows = request.getInt("list_rows", pageRows);
        int from = (Math.max(request.getInt("page", 1), 1) - 1) * rows;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + rows); i++) {
            page.add(items.get(i));
        }
        return page;
    }

    static JsonObject wrapper(JsonArray data) {
        JsonObject wrapper = new JsonObject();
        wrapper.add("data", data);
        return wrapper;
    }
}
