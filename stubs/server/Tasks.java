package server;

import com.example.fanyu.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;

/**
 * Stand-in server: the daily tasks that earn stars ("tasks": title, describe, num times a day, sign,
 * reward), each user's progress today ("task_done") and stars ("score", with a "score_log" that
 * GET_SCORE_LIST pages by month), and the star recharge rules.
 */
class Tasks {
    static void register(ApiServer server) {
        server.on(Constants.TASK, request -> {
            JsonObject user = server.user(request);
            JsonArray tasks = new JsonArray();
            for (JsonElement element : server.list("tasks")) {
                JsonObject task = element.getAsJsonObject().deepCopy();
                task.addProperty("surplus", doneToday(server, user, task.get("sign").getAsString()).get("count").getAsInt());
                tasks.add(task);
            }
            return tasks;
        });
        server.on(Constants.DIDTASK, request -> {
            JsonObject user = server.user(request);
            JsonObject task = ApiServer.find(server.list("tasks"), "sign", request.require("sign", "任务"));
            if (task == null) {
                throw new ApiServer.ApiError(0, "任务不存在");
            }
            JsonObject done = doneToday(server, user, task.get("sign").getAsString());
            if (done.get("count").getAsInt() >= task.get("num").getAsInt()) {
                throw new ApiServer.ApiError(0, "今日次数已用完");
            }
            Accounts.add(done, "count", 1);
            reward(server, user, task.get("reward").getAsInt(), task.get("title").getAsString());
            return null;
        });
        server.on(Constants.GET_MY_MONEY, request -> {
            JsonObject money = new JsonObject();
            money.add("score", server.user(request).get("score"));
            return money;
        });
        server.on(Constants.RECHARGE_RULE, request -> server.list("recharge_rules"));
        server.on(Constants.GET_SCORE_LIST, request -> {
            JsonObject user = server.user(request);
            String start = request.require("start_time", "月份");
            String month = start.length() < 6 ? start : start.substring(0, 4) + "-" + start.substring(4, 6);
            JsonArray logs = new JsonArray();
            for (JsonElement element : server.list("score_log")) {
                JsonObject log = element.getAsJsonObject();
                if (log.get("user_id").equals(user.get("user_id")) && log.get("create_time").getAsString().startsWith(month)) {
                    logs.add(log);
                }
            }
            JsonObject result = new JsonObject();
            result.add("data", Messages.page(logs, request));
            return result;
        });
    }

    /** The user's progress on the task today, created at 0. */
    static JsonObject doneToday(ApiServer server, JsonObject user, String sign) {
        String today = LocalDate.now().toString();
        for (JsonElement element : server.list("task_done")) {
            JsonObject done = element.getAsJsonObject();
            if (done.get("user_id").equals(user.get("user_id")) && done.get("sign").getAsString().equals(sign)
                    && done.get("date").getAsString().equals(today)) {
                return done;
            }
        }
        JsonObject done = new JsonObject();
        done.add("user_id", user.get("user_id"));
        done.addProperty("sign", sign);
        done.addProperty("date", today);
        done.addProperty("count", 0);
        server.list("task_done").add(done);
        return done;
    }

    /** Gives (or, negative, takes) stars and writes the change to the user's score log. */
    static void reward(ApiServer server, JsonObject user, int stars, String remark) {
        Accounts.add(user, "score", stars);
        JsonObject log = new JsonObject();
        log.add("user_id", user.get("user_id"));
        log.addProperty("remark", remark);
        log.addProperty("change_score", (stars > 0 ? "+" : "") + stars);
        log.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        server.list("score_log").add(log);
    }
}
