package server;

import com.example.fanyu.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * Stand-in server: the daily sign-in ("signs": user_id, date yyyy-MM-dd), once a day; signing
 * counts the day's "sign" task and gives its stars.
 */
class Signs {
    static void register(ApiServer server) {
        server.on(Constants.GET_SIGN_INFO, request -> {
            JsonObject user = server.user(request);
            LocalDate today = LocalDate.now();
            int total = 0;
            JsonArray month = new JsonArray();
            for (JsonElement element : server.list("signs")) {
                JsonObject sign = element.getAsJsonObject();
                if (sign.get("user_id").getAsInt() == user.get("user_id").getAsInt()) {
                    total++;
                    LocalDate date = LocalDate.parse(sign.get("date").getAsString());
                    if (date.getYear() == today.getYear() && date.getMonth() == today.getMonth()) {
                        month.add(String.valueOf(date.getDayOfMonth()));
                    }
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("sign_total", total);
            info.addProperty("today", signedToday(server, user) ? 1 : 0);
            info.add("month_sign_info", month);
            return info;
        });
        server.on(Constants.SIGN, request -> {
            JsonObject user = server.user(request);
            if (signedToday(server, user)) {
                throw new ApiServer.ApiError(0, "今天已经签到过了");
            }
            JsonObject sign = new JsonObject();
            sign.add("user_id", user.get("user_id"));
            sign.addProperty("date", LocalDate.now().toString());
            server.list("signs").add(sign);
            int stars = countTask(server, user, "sign");
            request.msg = stars > 0 ? "签到成功，获得" + stars + "颗星星" : "签到成功";
            return null;
        });
    }

    /** Counts the task for the user today and gives its stars while its daily times last; the stars given. */
    static int countTask(ApiServer server, JsonObject user, String sign) {
        JsonObject task = ApiServer.find(server.list("tasks"), "sign", sign);
        if (task == null) {
            return 0;
        }
        JsonObject done = Tasks.doneToday(server, user, sign);
        if (done.get("count").getAsInt() >= task.get("num").getAsInt()) {
            return 0;
        }
        Accounts.add(done, "count", 1);
        Tasks.reward(server, user, task.get("reward").getAsInt(), task.get("title").getAsString());
        return task.get("reward").getAsInt();
    }

    private static boolean signedToday(ApiServer server, JsonObject user) {
        String today = LocalDate.now().toString();
        for (JsonElement element : server.list("signs")) {
            JsonObject sign = element.getAsJsonObject();
            if (sign.get("user_id").getAsInt() == user.get("user_id").getAsInt() && sign.get("date").getAsString().equals(today)) {
                return true;
            }
        }
        return false;
    }
}
