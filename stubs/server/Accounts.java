package server;

import com.example.fanyu.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

/**
 * Stand-in server: the users' accounts. A user is an object of the data file's "users" list, with
 * the app's User fields plus the password that only the server keeps. Verification codes, which
 * the real server sends by SMS or mail, are kept in "codes" and printed on the console.
 */
class Accounts {
    private static final SecureRandom random = new SecureRandom();

    static void register(ApiServer server) {
        server.on(Constants.GET_USER_INFO, request -> profile(server.user(request)));
        server.on(Constants.ONLINE_TIME, request -> {
            JsonObject user = server.user(request);
            add(user, "online_time", request.getInt("time", 0));
            return null;
        });
        server.on(Constants.GET_CODE, request -> {
            String target = request.get("mobile").isEmpty() ? request.require("user_email", "邮箱") : request.get("mobile");
            String code = String.format("%06d", random.nextInt(1000000));
            JsonArray codes = server.list("codes");
            JsonObject entry = new JsonObject();
            entry.addProperty("target", target);
            entry.addProperty("type", request.get("type"));
            entry.addProperty("code", code);
            codes.add(entry);
            System.out.println("Verification code for " + target + " (type " + request.get("type") + "): " + code);
            request.msg = "验证码已发送";
            return new JsonObject();
        });
        server.on(Constants.UPDATE_PHONE, request -> {
            JsonObject user = server.user(request);
            String mobile = request.require("mobile", "手机号");
            checkCode(server, mobile, Constants.CODE_TYPE.UPDATE_PHONE, request.get("code"));
            if (ApiServer.find(server.list("users"), "mobile", mobile) != null) {
                throw new ApiServer.ApiError(0, "该手机号已被使用");
            }
            user.addProperty("mobile", mobile);
            user.addProperty("_mobile", mobile);
            return null;
        });
        server.on(Constants.UPDATE_EMAIL, request -> {
            JsonObject user = server.user(request);
            String email = request.require("user_email", "邮箱");
            checkCode(server, email, Constants.CODE_TYPE.BIND_PHONE, request.get("code"));
            user.addProperty("user_email", email);
            return null;
        });
    }

    /** Takes the code sent to target for type; refuses a wrong or unknown one. */
    static void checkCode(ApiServer server, String target, int type, String code) throws ApiServer.ApiError {
        JsonArray codes = server.list("codes");
        for (int i = codes.size() - 1; i >= 0; i--) {
            JsonObject entry = codes.get(i).getAsJsonObject();
            if (entry.get("target").getAsString().equals(target) && entry.get("type").getAsString().equals(String.valueOf(type))) {
                if (!entry.get("code").getAsString().equals(code.trim())) {
                    throw new ApiServer.ApiError(0, "验证码错误");
                }
                codes.remove(i);
                return;
            }
        }
        throw new ApiServer.ApiError(0, "请先获取验证码");
    }

    /** Adds amount to the user's numeric field (kept as text where the app reads text). */
    static void add(JsonObject user, String field, int amount) {
        JsonElement value = user.get(field);
        int sum = (value == null || value.isJsonNull() ? 0 : value.getAsInt()) + amount;
        if (value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
            user.addProperty(field, String.valueOf(sum));
        } else {
            user.addProperty(field, sum);
        }
    }

    /** What the app may see of a user: all but the password. */
    static JsonObject profile(JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.remove("password");
        return profile;
    }
}
