package server;

import com.example.fanyu.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in server: the system messages ("messages": msg_type 1 platform, 3 order; to_user_id 0 is
 * everyone) and which of them each user has read ("message_reads"). Listing a page of messages or
 * opening one marks it read.
 */
class Messages {
    static final String[] GROUPS = {"1", "平台消息", "3", "订单消息"};

    static void register(ApiServer server) {
        server.on(Constants.GET_MY_SYSY_MSG, request -> {
            JsonObject user = server.user(request);
            JsonArray groups = new JsonArray();
            for (int i = 0; i < GROUPS.length; i += 2) {
                JsonArray messages = of(server, user, GROUPS[i]);
                if (i > 0 && messages.size() == 0) {
                    continue;
                }
                int unread = 0;
                for (JsonElement message : messages) {
                    unread += isRead(server, user, message.getAsJsonObject()) ? 0 : 1;
                }
                JsonObject group = new JsonObject();
                group.addProperty("name", GROUPS[i + 1]);
                group.addProperty("msg_type", Integer.parseInt(GROUPS[i]));
                group.addProperty("new_msg_num", unread);
                if (messages.size() > 0) {
                    group.add("new_msg", withoutThumb(messages.get(messages.size() - 1).getAsJsonObject()));
                }
                groups.add(group);
            }
            return groups;
        });
        server.on(Constants.GET_SYSY_MSG, request -> {
            JsonObject user = server.user(request);
            JsonArray page = new JsonArray();
            for (JsonElement element : page(of(server, user, request.require("msgtype", "消息类型")), request)) {
                JsonObject message = element.getAsJsonObject().deepCopy();
                message.addProperty("is_read", isRead(server, user, message) ? 1 : 0);
                read(server, user, message);
                page.add(message);
            }
            JsonObject result = new JsonObject();
            result.add("data", page);
            return result;
        });
        server.on(Constants.GET_SYSY_MSG_DETAIL, request -> {
            JsonObject user = server.user(request);
            JsonObject message = ApiServer.find(server.list("messages"), "id", request.require("id", "消息"));
            if (message == null || !forUser(message, user)) {
                throw new ApiServer.ApiError(0, "消息不存在");
            }
            read(server, user, message);
            JsonObject detail = withoutThumb(message);
            detail.addProperty("is_read", 1);
            return detail;
        });
    }

    /** A copy of message for the beans that read thumb as a number: the picture's address left out. */
    static JsonObject withoutThumb(JsonObject message) {
        JsonObject copy = message.deepCopy();
        copy.remove("thumb");
        return copy;
    }

    /** The messages of type that the user receives, oldest first. */
    static JsonArray of(ApiServer server, JsonObject user, String type) {
        JsonArray messages = new JsonArray();
        for (JsonElement element : server.list("messages")) {
            JsonObject message = element.getAsJsonObject();
            if (message.get("msg_type").getAsString().equals(type) && forUser(message, user)) {
                messages.add(message);
            }
        }
        return messages;
    }

    static boolean forUser(JsonObject message, JsonObject user) {
        String to = message.get("to_user_id").getAsString();
        return to.equals("0") || to.equals(user.get("user_id").getAsString());
    }

    static boolean isRead(ApiServer server, JsonObject user, JsonObject message) {
        for (JsonElement element : server.list("message_reads")) {
            JsonObject read = element.getAsJsonObject();
            if (read.get("user_id").equals(user.get("user_id")) && read.get("msg_id").equals(message.get("id"))) {
                return true;
            }
        }
        return false;
    }

    static void read(ApiServer server, JsonObject user, JsonObject message) {
        if (!isRead(server, user, message)) {
            JsonObject read = new JsonObject();
            read.add("user_id", user.get("user_id"));
            read.add("msg_id", message.get("id"));
            server.list("message_reads").add(read);
        }
    }

    /** The page that the request asks for (page from 1, list_rows a page, 10 by default) of items, newest (last stored) first. */
    static JsonArray page(JsonArray items, ApiServer.Request request) {
        int rows = Math.max(1, request.getInt("list_rows", 10));
        int from = (Math.max(1, request.getInt("page", 1)) - 1) * rows;
        JsonArray page = new JsonArray();
        for (int i = items.size() - 1 - from; i >= 0 && page.size() < rows; i--) {
            page.add(items.get(i));
        }
        return page;
    }
}
