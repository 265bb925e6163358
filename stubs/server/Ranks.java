package server;

import com.example.fanyu.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server: the star rankings. A vote spends the fan's stars on a star ("votes": user_id,
 * star_id, score, time yyyy-MM-dd HH:mm:ss) and adds them to the star's score; the rankings (one
 * per star type, "总榜" id 0 for all) order the stars by the votes of a month or a year.
 */
class Ranks {
    static void register(ApiServer server) {
        server.on(Constants.RANK_TYPE_LIST, request -> server.list("star_types"));
        server.on(Constants.STAR_LIST, request -> {
            String lid = request.get("lid");
            String year = request.get("year");
            String month = year.isEmpty() ? request.require("month", "月份") : "";
            if (!year.matches("\\d{4}") && !month.matches("\\d{8}")) {
                throw new ApiServer.ApiError(0, "日期格式不正确");
            }
            String period = year.isEmpty() ? month.substring(0, 4) + "-" + month.substring(4, 6) : year;
            Map<String, Integer> totals = new HashMap<>();
            for (JsonElement vote : server.list("votes")) {
                if (Stars.text(vote, "time").startsWith(period)) {
                    totals.merge(Stars.text(vote, "star_id"), vote.getAsJsonObject().get("score").getAsInt(), Integer::sum);
                }
            }
            List<JsonObject> stars = new ArrayList<>();
            for (JsonElement star : server.list("stars")) {
                if (lid.isEmpty() || lid.equals("0") || Stars.text(star, "tid").equals(lid)) {
                    stars.add(star.getAsJsonObject());
                }
            }
            stars.sort((a, b) -> {
                int byVotes = totals.getOrDefault(Stars.text(b, "id"), 0) - totals.getOrDefault(Stars.text(a, "id"), 0);
                return byVotes != 0 ? byVotes : b.get("score").getAsInt() - a.get("score").getAsInt();
            });
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject star : stars) {
                JsonObject row = new JsonObject();
                row.add("star_id", star.get("id"));
                row.add("user_name", star.get("user_name"));
                row.add("head_img", star.get("head_img"));
                row.addProperty("total", String.valueOf(totals.getOrDefault(Stars.text(star, "id"), 0)));
                rows.add(row);
            }
            // The app takes each answer as the whole ranking: page 1 holds every star.
            return Stars.page(rows, request, Math.max(rows.size(), 1));
        });
        server.on(Constants.STAR_FUN_LIST, request -> {
            String sid = request.require("sid", "明星");
            Map<String, Integer> totals = new LinkedHashMap<>();
            for (JsonElement vote : server.list("votes")) {
                if (Stars.text(vote, "star_id").equals(sid)) {
                    totals.merge(Stars.text(vote, "user_id"), vote.getAsJsonObject().get("score").getAsInt(), Integer::sum);
                }
            }
            JsonArray fans = new JsonArray();
            totals.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(entry -> {
                JsonObject user = ApiServer.find(server.list("users"), "user_id", entry.getKey());
                JsonObject fan = new JsonObject();
                fan.add("user_nickname", user.get("user_nickname"));
                fan.add("head_img", user.get("head_img"));
                fan.addProperty("total", String.valueOf(entry.getValue()));
                fans.add(fan);
            });
            return fans;
        });
        server.on(Constants.STAR_VOTE, request -> {
            JsonObject user = server.user(request);
            JsonObject star = Stars.star(server, request.require("sid", "明星"));
            String text = request.require("score", "打榜星星数目");
            int score = text.matches("\\d{1,9}") ? Integer.parseInt(text) : 0;
            if (score <= 0) {
                throw new ApiServer.ApiError(0, "请填写正确的星星数目");
            }
            if (user.get("score").getAsInt() < score) {
                throw new ApiServer.ApiError(0, "星星不足，请先充值");
            }
            Tasks.reward(server, user, -score, "为" + Stars.text(star, "user_name") + "打榜");
            Accounts.add(star, "score", score);
            JsonObject vote = new JsonObject();
            vote.add("user_id", user.get("user_id"));
            vote.add("star_id", star.get("id"));
            vote.addProperty("score", score);
            vote.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            server.list("votes").add(vote);
            request.msg = "打榜成功";
            return null;
        });
    }
}
