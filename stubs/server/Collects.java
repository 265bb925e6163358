package server;

import com.example.fanyu.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Stand-in server: the users' favourites ("collects": aid, user_id, type 1 goods / 2 article /
 * 3 video, collect_id, create_time), which the detail endpoints read for is_collect and
 * is_collection, and the share links of goods, articles, videos and the app (type 4).
 */
class Collects {
    static final String[] CATALOGS = {"goods", "articles", "videos"};

    static void register(ApiServer server) {
        server.on(Constants.COLLECT, request -> {
            JsonObject user = server.user(request);
            String type = request.require("type", "收藏类型");
            String id = request.require("collect_id", "收藏内容");
            item(server, type, id);
            JsonArray collects = server.list("collects");
            JsonObject collect = find(server, user, type, id);
            boolean collected = collect == null;
            if (!collected) {
                collects.remove(collect);
            } else {
                collect = new JsonObject();
                collect.addProperty("aid", ApiServer.nextId(collects, "aid"));
                collect.add("user_id", user.get("user_id"));
                collect.addProperty("type", Integer.parseInt(type));
                collect.addProperty("collect_id", Integer.parseInt(id));
                collect.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                collects.add(collect);
            }
            JsonObject state = new JsonObject();
            state.addProperty("is_collection", collected ? 1 : 0);
            return state;
        });
        server.on(Constants.MY_COLLECT, request -> {
            JsonObject user = server.user(request);
            String type = request.require("type", "收藏类型");
            JsonArray mine = new JsonArray();
            for (JsonElement element : server.list("collects")) {
                JsonObject collect = element.getAsJsonObject();
                if (collect.get("user_id").equals(user.get("user_id")) && collect.get("type").getAsString().equals(type)) {
                    mine.add(collect);
                }
            }
            JsonArray page = new JsonArray();
            for (JsonElement element : Messages.page(mine, request)) {
                JsonObject collect = element.getAsJsonObject().deepCopy();
                JsonObject item = item(server, type, collect.get("collect_id").getAsString());
                collect.add("title", item.get(type.equals("1") ? "name" : "title"));
                collect.add("img", item.get("thumb"));
                for (String field : new String[]{"shop_price", "member_price", "market_price", "sales_sum"}) {
                    if (item.has(field)) {
                        collect.add(field, item.get(field));
                    }
                }
                page.add(collect);
            }
            JsonObject result = new JsonObject();
            result.add("data", page);
            return result;
        });
        server.on(Constants.CALCLE_COLLECT, request -> {
            JsonObject user = server.user(request);
            String type = request.require("type", "收藏类型");
            List<String> aids = Arrays.asList(request.require("aid", "要删除的收藏").split(","));
            JsonArray collects = server.list("collects");
            for (int i = collects.size() - 1; i >= 0; i--) {
                JsonObject collect = collects.get(i).getAsJsonObject();
                if (collect.get("user_id").equals(user.get("user_id")) && collect.get("type").getAsString().equals(type)
                        && aids.contains(collect.get("aid").getAsString())) {
                    collects.remove(i);
                }
            }
            JsonObject state = new JsonObject();
            state.addProperty("is_collection", 0);
            return state;
        });
        server.on(Constants.GET_SHARE_URL, request -> {
            String type = request.require("type", "分享类型");
            String id = request.get("id");
            if (!type.equals("4")) {
                item(server, type, id);
            }
            JsonObject share = new JsonObject();
            share.addProperty("url", server.url() + "share?type=" + type + "&id=" + id);
            return share;
        });
    }

    /** The goods item, article or video (type 1, 2, 3) with that id; refused when there is none. */
    static JsonObject item(ApiServer server, String type, String id) throws ApiServer.ApiError {
        int index = "123".indexOf(type);
        JsonObject item = type.length() != 1 || index < 0 ? null : ApiServer.find(server.list(CATALOGS[index]), "id", id);
        if (item == null) {
            throw new ApiServer.ApiError(0, "内容不存在");
        }
        return item;
    }

    /** The user's favourite of that type and id, or null (what is_collect / is_collection tell). */
    static JsonObject find(ApiServer server, JsonObject user, String type, String id) {
        for (JsonElement element : server.list("collects")) {
            JsonObject collect = element.getAsJsonObject();
            if (collect.get("user_id").equals(user.get("user_id")) && collect.get("type").getAsString().equals(type)
                    && collect.get("collect_id").getAsString().equals(id)) {
                return collect;
            }
        }
        return null;
    }
}
