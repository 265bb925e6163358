package server;

import com.example.fanyu.Constants;
import com.google.gson.JsonObject;

/**
 * Stand-in server: the users' accounts. A user is an object of the data file's "users" list, with
 * the app's User fields plus the password that only the server keeps.
 */
class Accounts {
    static void register(ApiServer server) {
        server.on(Constants.GET_USER_INFO, request -> profile(server.user(request)));
        server.on(Constants.ONLINE_TIME, request -> {
            JsonObject user = server.user(request);
            int minutes = request.getInt("time", 0);
            user.addProperty("online_time", (user.has("online_time") ? user.get("online_time").getAsInt() : 0) + minutes);
            return null;
        });
    }

    /** What the app may see of a user: all but the password. */
    static JsonObject profile(JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.remove("password");
        return profile;
    }
}
