package server;

import com.example.fanyu.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in server: VIP membership. The plans are "vip_levels" and the rights "vip_rights"; a
 * user's membership is its user_vip with user_vip_level, user_vip_start_time and
 * user_vip_last_time (a VIP payment can't reach this server, so only the data makes a VIP).
 * A membership past its last time has ended.
 */
class Vip {
    static void register(ApiServer server) {
        server.on(Constants.GET_LEVEL_LIST, request -> {
            JsonArray plans = new JsonArray();
            for (JsonElement element : server.list("vip_levels")) {
                JsonObject level = element.getAsJsonObject();
                JsonObject plan = new JsonObject();
                plan.add("id", level.get("id"));
                plan.add("level", level.get("id"));
                plan.add("level_name", level.get("name"));
                plan.add("days", level.get("days"));
                plan.add("price", level.get("price"));
                plans.add(plan);
            }
            return plans;
        });
        server.on(Constants.USER_PRIVILEGE_LIST, request -> server.list("vip_rights"));
        server.on(Constants.GET_VIP_INFO, request -> {
            JsonObject user = server.user(request);
            String last = user.has("user_vip_last_time") ? user.get("user_vip_last_time").getAsString() : "";
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            if (last.compareTo(now) < 0) {
                user.addProperty("user_vip", 0);
            }
            JsonObject level = user.has("user_vip_level") ? ApiServer.find(server.list("vip_levels"), "id", user.get("user_vip_level").getAsString()) : null;
            JsonObject info = new JsonObject();
            info.add("id", user.get("user_id"));
            info.add("user_name", user.get("user_nickname"));
            info.add("user_vip", user.get("user_vip"));
            info.addProperty("level_name", level == null ? "" : level.get("name").getAsString());
            info.add("user_vip_start_time", user.get("user_vip_start_time"));
            info.addProperty("user_vip_last_time", last);
            return info;
        });
    }
}
