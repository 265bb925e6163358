package server;

import com.example.fanyu.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in server: the users' feedback ("feedbacks", of a "feedback_types" type, with the ids of
 * uploaded pictures and the staff's reply) and the customer service contact ("customer_service").
 */
class Feedback {
    static void register(ApiServer server) {
        server.on(Constants.SUGGESTIONS_TYPE, request -> {
            JsonObject types = new JsonObject();
            types.add("types", server.list("feedback_types"));
            return types;
        });
        server.on(Constants.ADD_SUGGESTIONS, request -> {
            JsonObject user = server.user(request);
            JsonObject type = ApiServer.find(server.list("feedback_types"), "id", request.require("type", "反馈类型"));
            if (type == null) {
                throw new ApiServer.ApiError(0, "反馈类型不存在");
            }
            JsonObject feedback = new JsonObject();
            JsonArray feedbacks = server.list("feedbacks");
            feedback.addProperty("id", ApiServer.nextId(feedbacks, "id"));
            feedback.add("user_id", user.get("user_id"));
            feedback.add("type", type.get("id"));
            feedback.addProperty("body", request.require("body", "反馈内容"));
            feedback.addProperty("contact", request.require("contact", "联系方式"));
            JsonArray thumb = new JsonArray();
            for (String id : request.get("thumb").split(",")) {
                if (!id.trim().isEmpty()) {
                    thumb.add(Integer.parseInt(id.trim()));
                }
            }
            feedback.add("thumb", thumb);
            feedback.addProperty("replay", "");
            feedback.addProperty("is_replay", 0);
            feedback.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            feedbacks.add(feedback);
            request.msg = "反馈成功";
            return null;
        });
        server.on(Constants.SUGGESTIONS, request -> {
            JsonObject user = server.user(request);
            JsonArray mine = new JsonArray();
            for (JsonElement element : server.list("feedbacks")) {
                if (element.getAsJsonObject().get("user_id").equals(user.get("user_id"))) {
                    mine.add(element);
                }
            }
            JsonArray page = new JsonArray();
            for (JsonElement element : Messages.page(mine, request)) {
                JsonObject record = element.getAsJsonObject().deepCopy();
                JsonObject type = ApiServer.find(server.list("feedback_types"), "id", record.get("type").getAsString());
                record.addProperty("type", type == null ? "" : type.get("title").getAsString());
                JsonArray urls = new JsonArray();
                for (JsonElement id : record.getAsJsonArray("thumb")) {
                    urls.add(server.url() + "upload/" + id.getAsString());
                }
                record.add("thumb", urls);
                page.add(record);
            }
            return page;
        });
        server.on(Constants.GET_CUSTOMER_SERVICE, request -> server.data.getAsJsonObject("customer_service"));
    }
}
