package server;

import com.example.fanyu.Constants;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in server: the comments on articles (type 1) and videos (type 2) ("comments": type,
 * target_id, user_id, content), newest first; only a comment's author may delete it. An article
 * comment counts the day's "comment" task. Also the report reasons ("report_types") and the
 * reports users file against a comment ("reports").
 */
class Comments {
    static void register(ApiServer server) {
        server.on(Constants.MSG_COMMENT, request -> list(server, request, 1, "article_id"));
        server.on(Constants.VIDEO_COMMENT, request -> list(server, request, 2, "video_id"));
        server.on(Constants.ADD_MSG_COMMENT, request -> {
            JsonObject user = server.user(request);
            add(server, request, user, 1, Articles.article(server, request.require("article_id", "文章")));
            Signs.countTask(server, user, "comment");
            return null;
        });
        server.on(Constants.ADD_VIDEO_COMMENT, request -> {
            JsonObject user = server.user(request);
            JsonObject video = ApiServer.find(server.list("videos"), "id", request.require("video_id", "视频"));
            if (video == null) {
                throw new ApiServer.ApiError(0, "视频不存在");
            }
            add(server, request, user, 2, video);
            return null;
        });
        server.on(Constants.COMMENT_DELETE, request -> {
            JsonObject user = server.user(request);
            JsonObject comment = comment(server, request.getInt("type", 0), request.getInt("id", 0));
            if (comment.get("user_id").getAsInt() != user.get("user_id").getAsInt()) {
                throw new ApiServer.ApiError(0, "只能删除自己的评论");
            }
            server.list("comments").remove(comment);
            return null;
        });
        server.on(Constants.REPORT_TYPE, request -> server.list("report_types"));
        server.on(Constants.REPORT, request -> {
            JsonObject user = server.user(request);
            if (ApiServer.find(server.list("report_types"), "id", request.get("report_type")) == null) {
                throw new ApiServer.ApiError(0, "请选择举报类型");
            }
            comment(server, request.getInt("type", 0), request.getInt("be_report_comment_id", 0));
            JsonObject report = new JsonObject();
            report.addProperty("id", ApiServer.nextId(server.list("reports"), "id"));
            report.add("user_id", user.get("user_id"));
            for (String field : new String[]{"report_type", "be_report_article_id", "be_report_comment_id", "type"}) {
                report.addProperty(field, request.getInt(field, 0));
            }
            report.addProperty("remark", request.get("remark").trim());
            report.addProperty("create_time", now());
            server.list("reports").add(report);
            return null;
        });
    }

    /** How many comments of the type the target has. */
    static int count(ApiServer server, int type, int targetId) {
        int count = 0;
        for (JsonElement element : server.list("comments")) {
            JsonObject comment = element.getAsJsonObject();
            count += comment.get("type").getAsInt() == type && comment.get("target_id").getAsInt() == targetId ? 1 : 0;
        }
        return count;
    }

    private static JsonObject list(ApiServer server, ApiServer.Request request, int type, String target) throws ApiServer.ApiError {
        int targetId = Integer.parseInt(request.require(target, "内容"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.list("comments")) {
            JsonObject comment = element.getAsJsonObject();
            if (comment.get("type").getAsInt() == type && comment.get("target_id").getAsInt() == targetId) {
                JsonObject shown = comment.deepCopy();
                JsonObject author = ApiServer.find(server.list("users"), "user_id", comment.get("user_id").getAsString());
                shown.addProperty("user_nickname", author == null ? "" : author.get("user_nickname").getAsString());
                shown.addProperty("head_img", author == null ? "" : author.get("head_img").getAsString());
                found.add(0, shown);
            }
        }
        return Articles.page(found, request);
    }

    private static void add(ApiServer server, ApiServer.Request request, JsonObject user, int type, JsonObject target) throws ApiServer.ApiError {
        String content = request.require("content", "评论内容");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", ApiServer.nextId(server.list("comments"), "id"));
        comment.addProperty("type", type);
        comment.add("target_id", target.get("id"));
        comment.add("user_id", user.get("user_id"));
        comment.addProperty("content", content);
        comment.addProperty("create_time", now());
        server.list("comments").add(comment);
        request.msg = "评论成功";
    }

    private static JsonObject comment(ApiServer server, int type, int id) throws ApiServer.ApiError {
        for (JsonElement element : server.list("comments")) {
            JsonObject comment = element.getAsJsonObject();
            if (comment.get("type").getAsInt() == type && comment.get("id").getAsInt() == id) {
                return comment;
            }
        }
        throw new ApiServer.ApiError(0, "评论不存在");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
