package server;

import com.example.fanyu.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in server: the users' delivery addresses ("addresses", each with its user_id). A user's
 * first address, and one saved as default, becomes the only default; when the default is deleted,
 * the first address left takes over.
 */
class Addresses {
    static void register(ApiServer server) {
        server.on(Constants.GET_ADDRESS_LIST, request -> {
            int userId = server.user(request).get("user_id").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonElement address : server.list("addresses")) {
                if (address.getAsJsonObject().get("user_id").getAsInt() == userId) {
                    list.add(address);
                }
            }
            return list;
        });
        server.on(Constants.ADD_ADDRESS, request -> {
            int userId = server.user(request).get("user_id").getAsInt();
            JsonObject address = new JsonObject();
            address.addProperty("address_id", ApiServer.nextId(server.list("addresses"), "address_id"));
            address.addProperty("user_id", userId);
            fill(address, request);
            boolean first = count(server, userId) == 0;
            server.list("addresses").add(address);
            if (first || "1".equals(request.get("is_default"))) {
                makeDefault(server, address);
            }
            return address;
        });
        server.on(Constants.UPDATE_ADDRESS, request -> {
            JsonObject address = own(server, request, request.get("address_id"));
            fill(address, request);
            if ("1".equals(request.get("is_default"))) {
                makeDefault(server, address);
            }
            return address;
        });
        server.on(Constants.DEFAULT_ADDRESS, request -> {
            makeDefault(server, own(server, request, request.get("address_id")));
            return null;
        });
        server.on(Constants.DELETE_ADDRESS, request -> {
            JsonObject first = null;
            for (String id : request.require("address_ids", "地址").split(",")) {
                server.list("addresses").remove(own(server, request, id.trim()));
            }
            // The first address left takes over when the default was deleted.
            int userId = server.user(request).get("user_id").getAsInt();
            for (JsonElement address : server.list("addresses")) {
                if (address.getAsJsonObject().get("user_id").getAsInt() == userId) {
                    if ("1".equals(address.getAsJsonObject().get("is_default").getAsString())) {
                        return null;
                    }
                    first = first == null ? address.getAsJsonObject() : first;
                }
            }
            if (first != null) {
                makeDefault(server, first);
            }
            return null;
        });
    }

    private static void fill(JsonObject address, ApiServer.Request request) throws ApiServer.ApiError {
        address.addProperty("name", request.require("name", "收货人"));
        address.addProperty("mobile", request.require("mobile", "手机号码"));
        address.addProperty("province", request.require("province", "所在地区"));
        address.addProperty("city", request.get("city"));
        address.addProperty("district", request.get("district"));
        address.addProperty("address", request.require("address", "详细地址"));
        if (!address.has("is_default")) {
            address.addProperty("is_default", "0");
        }
    }

    /** The request user's address with that id; refused when it is someone else's or gone. */
    static JsonObject own(ApiServer server, ApiServer.Request request, String id) throws ApiServer.ApiError {
        int userId = server.user(request).get("user_id").getAsInt();
        JsonObject address = ApiServer.find(server.list("addresses"), "address_id", id);
        if (address == null || address.get("user_id").getAsInt() != userId) {
            throw new ApiServer.ApiError(0, "地址不存在");
        }
        return address;
    }

    private static int count(ApiServer server, int userId) {
        int count = 0;
        for (JsonElement address : server.list("addresses")) {
            if (address.getAsJsonObject().get("user_id").getAsInt() == userId) {
                count++;
            }
        }
        return count;
    }

    private static void makeDefault(ApiServer server, JsonObject chosen) {
        for (JsonElement element : server.list("addresses")) {
            JsonObject address = element.getAsJsonObject();
            if (address.get("user_id").equals(chosen.get("user_id"))) {
                address.addProperty("is_default", address == chosen ? "1" : "0");
            }
        }
    }
}
