package server;

import com.example.fanyu.Constants;
import com.google.gson.JsonObject;

/**
 * Stand-in server: the text columns (HTML pages by category_id: the user agreement 15, the privacy
 * policy 23, the sign-in rules 25, the ranking rules 26) and the app's latest version.
 */
class Columns {
    static void register(ApiServer server) {
        server.on(Constants.GET_COLUMN, request -> {
            JsonObject column = ApiServer.find(server.list("columns"), "category_id", request.require("category_id", "栏目"));
            if (column == null) {
                throw new ApiServer.ApiError(0, "栏目不存在");
            }
            return column;
        });
        server.on(Constants.CHECK_VERSION, request -> server.data.getAsJsonObject("version"));
    }
}
