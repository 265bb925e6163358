package server;

import com.example.fanyu.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in server: the videos ("videos": category_id, title, synopsis, body, thumb, video_url,
 * isvip, is_recommend, star_ids) and their categories ("video_types": pid the parent; a type 1
 * category is a collection whose type 2 sub-categories are its tiles). A video's favourites
 * ("collects", type 3) and comments ("comments", type 2) are written elsewhere and counted here.
 */
class Videos {
    static void register(ApiServer server) {
        server.on(Constants.VIDEO_ALL_TYPE, request -> categories(server, request));
        server.on(Constants.VIDEO_TYPE, request -> categories(server, request));
        server.on(Constants.VIDEO_ALL_TYPE_INFO, request -> {
            JsonObject category = ApiServer.find(server.list("video_types"), "id", request.require("category_id", "分类"));
            if (category == null) {
                throw new ApiServer.ApiError(0, "分类不存在");
            }
            return category;
        });
        server.on(Constants.GET_VIDEO, request -> {
            String category = request.get("category_id");
            List<String> categories = new ArrayList<>();
            categories.add(category);
            for (JsonElement child : server.list("video_types")) {
                if (Stars.text(child, "pid").equals(category)) {
                    categories.add(Stars.text(child, "id"));
                }
            }
            List<JsonObject> videos = new ArrayList<>();
            for (JsonElement element : server.list("videos")) {
                JsonObject video = view(element.getAsJsonObject());
                if ((category.isEmpty() || category.equals("0") || categories.contains(Stars.text(video, "category_id")))
                        && matches(video, "isvip", request) && matches(video, "is_recommend", request) && matches(video, "type", request)) {
                    videos.add(video);
                }
            }
            videos.sort(Comparator.comparing((JsonObject video) -> Stars.text(video, "create_time")).reversed());
            return Stars.wrapper(Stars.page(videos, request));
        });
        server.on(Constants.VIDEO_DETAIL, request -> {
            JsonObject video = ApiServer.find(server.list("videos"), "id", request.require("id", "视频"));
            if (video == null) {
                throw new ApiServer.ApiError(0, "视频不存在");
            }
            JsonObject user = Stars.viewer(server, request);
            String id = Stars.text(video, "id");
            JsonObject detail = view(video);
            JsonArray stars = new JsonArray();
            for (JsonElement starId : video.getAsJsonArray("star_ids")) {
                JsonObject star = ApiServer.find(server.list("stars"), "id", starId.getAsString());
                if (star != null) {
                    stars.add(Stars.view(server, star, user));
                }
            }
            detail.add("stars", stars);
            JsonArray recom = new JsonArray();
            for (JsonElement other : server.list("videos")) {
                if (recom.size() < 4 && !Stars.text(other, "id").equals(id) && (Stars.text(other, "is_recommend").equals("1")
                        || Stars.text(other, "category_id").equals(Stars.text(video, "category_id")))) {
                    recom.add(view(other.getAsJsonObject()));
                }
            }
            detail.add("recom", recom);
            int collected = 0;
            for (JsonElement collect : server.list("collects")) {
                collected += user != null && Stars.text(collect, "user_id").equals(Stars.text(user, "user_id"))
                        && Stars.text(collect, "type").equals("3") && Stars.text(collect, "collect_id").equals(id) ? 1 : 0;
            }
            detail.addProperty("is_collection", collected > 0 ? 1 : 0);
            int comments = 0;
            for (JsonElement comment : server.list("comments")) {
                comments += Stars.text(comment, "type").equals("2") && Stars.text(comment, "target_id").equals(id) ? 1 : 0;
            }
            detail.addProperty("comment_num", comments);
            return detail;
        });
    }

    /** The categories under category_id (0: the top ones), of the type asked when one is. */
    private static JsonArray categories(ApiServer server, ApiServer.Request request) {
        JsonArray categories = new JsonArray();
        for (JsonElement category : server.list("video_types")) {
            if (Stars.text(category, "pid").equals(String.valueOf(request.getInt("category_id", 0)))
                    && matches(category.getAsJsonObject(), "type", request)) {
                categories.add(category);
            }
        }
        return categories;
    }

    private static boolean matches(JsonObject item, String key, ApiServer.Request request) {
        return request.get(key).isEmpty() || Stars.text(item, key).equals(request.get(key));
    }

    /** A video as the app reads it: its thumb as img_url, type 2 (a video, not a collection). */
    static JsonObject view(JsonObject video) {
        JsonObject view = video.deepCopy();
        if (!view.has("img_url")) {
            view.add("img_url", video.get("thumb"));
        }
        if (!view.has("type")) {
            view.addProperty("type", 2);
        }
        return view;
    }
}
