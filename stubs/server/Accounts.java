/*
 * Registers the account endpoints on an ApiServer, where each handler reads request fields,
 * changes the shared "users" and "codes" lists got from server.list, and then returns the answer's
 * data or throws ApiError with a code and message. Verification takes two calls in order: GET_CODE
 * stores a six-digit code for a target and type, and checkCode later consumes the newest code for
 * that same pair. Handlers that sign a user in go through login, which replaces the stored token
 * and answers a copy of the profile without the password. New accounts come from newUser, whose
 * ids stay above every id that LOG_OUT has recorded as deleted.
 */
package server;

import com.example.fanyu.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Stand-in server: the users' accounts. A user is an object of the data file's "users" list, with
 * the app's User fields plus the password that only the server keeps, the client id (push) and the
 * unionids of the social accounts bound to it. A login hands out a new user_token. Verification
 * codes, which the real server sends by SMS or mail, are kept in "codes" and printed on the console.
 */
class Accounts {
    /**
     * Shared by GET_CODE for the six-digit codes and by login for the 16-byte tokens.
     */
    private static final SecureRandom random = new SecureRandom();
    /**
     * Indexed by social type minus one in unionidKey, so type 1 gives "wx_unionid".
     */
    private static final String[] UNIONIDS = {"wx_unionid", "qq_unionid", "wb_unionid"};

    static void register(ApiServer server) {
        server.on(Constants.GET_USER_INFO, request -> profile(server.user(request)));
        server.on(Constants.ONLINE_TIME, request -> {
            JsonObject user = server.user(request);
            // A missing "time" adds 0, and add keeps the field's stored type, number or text.
            add(user, "online_time", request.getInt("time", 0));
            return null;
        });
        server.on(Constants.GET_CODE, request -> {
            // A non-empty mobile wins; only when it is empty does user_email become required.
            String target = request.get("mobile").isEmpty() ? request.require("user_email", "邮箱") : request.get("mobile");
            // %06d pads to six digits, so a draw of 4217 becomes "004217"; every value lies in
            // 000000..999999.
            String code = String.format("%06d", random.nextInt(1000000));
            // Entries are only appended here, so repeated requests pile up; checkCode compares
            // only the newest one for a target and type.
            JsonArray codes = server.list("codes");
            JsonObject entry = new JsonObject();
            entry.addProperty("target", target);
            // Kept as the request's text, and checkCode matches it against String.valueOf of an
            // int, so "3" matches type 3 but " 3" does not.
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
            // checkCode removes a matching code before the uniqueness test below, so a refused
            // number needs a fresh code.
            checkCode(server, mobile, Constants.CODE_TYPE.UPDATE_PHONE, request.get("code"));
            // The user's own current number is also found here and refused.
            if (ApiServer.find(server.list("users"), "mobile", mobile) != null) {
                throw new ApiServer.ApiError(0, "该手机号已被使用");
            }
            user.addProperty("mobile", mobile);
            // "_mobile" mirrors "mobile", as newUser keeps them.
            user.addProperty("_mobile", mobile);
            return null;
        });
        server.on(Constants.UPDATE_EMAIL, request -> {
            JsonObject user = server.user(request);
            String email = request.require("user_email", "邮箱");
            // The code must have been requested with the type value of CODE_TYPE.BIND_PHONE, not a
            // separate email type.
            checkCode(server, email, Constants.CODE_TYPE.BIND_PHONE, request.get("code"));
            user.addProperty("user_email", email);
            return null;
        });
        server.on(Constants.LOGIN, request -> {
            // The "mobile" parameter may hold a phone number or an email; the phone lookup is
            // tried first, then the email one.
            String account = request.require("mobile", "手机号");
            JsonObject user = ApiServer.find(server.list("users"), "mobile", account);
            if (user == null) {
                user = ApiServer.find(server.list("users"), "user_email", account);
            }
            if (user == null) {
                throw new ApiServer.ApiError(0, "该账号未注册");
            }
            if (!user.get("password").getAsString().equals(request.require("password", "密码"))) {
                throw new ApiServer.ApiError(0, "密码错误");
            }
            return login(user);
        });
        server.on(Constants.SET_CLIENT_ID, request -> {
            server.user(request).addProperty("client_id", request.require("client_id", "client_id"));
            return null;
        });
        server.on(Constants.USER_SOCIAL_LOGIN, request -> {
            String key = unionidKey(request.getInt("type", 0));
            // For type 2 this needs "qq_unionid" and looks up the user stored under that field.
            JsonObject user = ApiServer.find(server.list("users"), key, request.require(key, key));
            if (user == null) {
                // Refused with -999 rather than the 0 used by the other refusals in this class.
                throw new ApiServer.ApiError(-999, "该账号尚未绑定手机号");
            }
            return login(user);
        });
        server.on(Constants.LOGIN_NO_MOBILE, request -> {
            String key = unionidKey(request.getInt("type", 0));
            JsonObject user = ApiServer.find(server.list("users"), key, request.require(key, key));
            if (user == null) {
                // No phone is given, so the account gets an empty mobile and the nickname "用户"
                // plus its id.
                user = newUser(server, "mobile", "");
                social(user, request, key);
            }
            return login(user);
        });
        server.on(Constants.THIRD_BIND_PHONE, request -> {
            // This endpoint reads the social type from "bind_type" instead of "type".
            String key = unionidKey(request.getInt("bind_type", 0));
            String unionid = request.require(key, key);
            String mobile = request.require("mobile", "手机号");
            checkCode(server, mobile, Constants.CODE_TYPE.BIND_PHONE, request.get("code"));
            JsonObject user = ApiServer.find(server.list("users"), "mobile", mobile);
            // An account that already has this phone keeps its profile and only gets the unionid
            // below; otherwise a new account takes the social profile.
            if (user == null) {
                user = newUser(server, "mobile", mobile);
                social(user, request, key);
            }
            // Set for both cases; for a new account social already stored the same value.
            user.addProperty(key, unionid);
            user.addProperty("client_id", request.get("client_id"));
            return login(user);
        });
        server.on(Constants.REGISTE_PHONE, request -> register(server, request, "mobile", "手机号"));
        server.on(Constants.REGISTE_EMAIL, request -> register(server, request, "user_email", "邮箱"));
        server.on(Constants.RESET_PWD_BY_CODE, request -> {
            // The account always comes from the "mobile" parameter; "way" equal to "1" only picks
            // the phone field for the lookup, and any other value picks user_email.
            String account = request.require("mobile", "1".equals(request.get("way")) ? "手机号" : "邮箱");
            JsonObject user = ApiServer.find(server.list("users"), "1".equals(request.get("way")) ? "mobile" : "user_email", account);
            if (user == null) {
                throw new ApiServer.ApiError(0, "该账号未注册");
            }
            String password = request.require("password", "新密码");
            // Checked after the account and new password are found, so an unknown account does not
            // consume a code.
            checkCode(server, account, Constants.CODE_TYPE.FORGET_PWD, request.get("code"));
            user.addProperty("password", password);
            request.msg = "密码已重置";
            return null;
        });
        server.on(Constants.RESET_PWD_BY_OLD_PWD, request -> {
            JsonObject user = server.user(request);
            // The old password arrives as "security_code", the new one as "password_code" and its
            // repeat as "password".
            if (!user.get("password").getAsString().equals(request.get("security_code"))) {
                throw new ApiServer.ApiError(0, "原密码错误");
            }
            String password = request.require("password_code", "新密码");
            if (!password.equals(request.get("password"))) {
                throw new ApiServer.ApiError(0, "两次输入的密码不一致");
            }
            user.addProperty("password", password);
            return null;
        });
        server.on(Constants.EDIT_INFO, request -> {
            JsonObject user = server.user(request);
            user.addProperty("user_nickname", request.require("user_nickname", "昵称"));
            // A missing "sex" keeps the stored value, since it serves as the default.
            user.addProperty("sex", request.getInt("sex", user.get("sex").getAsInt()));
            if (!request.get("head_img").isEmpty()) {
                user.addProperty("head_img", request.get("head_img"));
            }
            if (!request.get("birthday").isEmpty()) {
                try {
                    // Stored as epoch seconds of local midnight; SimpleDateFormat is lenient by
                    // default, so an out-of-range month rolls over instead of failing.
                    user.addProperty("birthday", new SimpleDateFormat("yyyy-MM-dd").parse(request.get("birthday")).getTime() / 1000);
                } catch (ParseException e) {
                    throw new ApiServer.ApiError(0, "生日格式错误");
                }
            }
            return null;
        });
        server.on(Constants.LOG_OUT, request -> {
            JsonObject user = server.user(request);
            // The account is removed from "users" entirely, not just signed out.
            server.list("users").remove(user);
            // Math.max keeps the record from dropping when a lower id is deleted later.
            server.data.addProperty("last_deleted_user_id", Math.max(lastDeletedId(server), user.get("user_id").getAsInt()));
            request.msg = "账号已注销";
            return null;
        });
    }

    /** REGISTE_PHONE and REGISTE_EMAIL: a new user with that phone or email and password. */
    private static Object register(ApiServer server, ApiServer.Request request, String key, String label) throws ApiServer.ApiError {
        String account = request.require(key, label);
        if (ApiServer.find(server.list("users"), key, account) != null) {
            throw new ApiServer.ApiError(0, "该" + label + "已注册");
        }
        String password = request.require("password", "密码");
        // Checked only after the duplicate test and the password, so those refusals leave the code
        // unused.
        checkCode(server, account, Constants.CODE_TYPE.REGISTE, request.get("code"));
        // Replaces the empty password that newUser set.
        newUser(server, key, account).addProperty("password", password);
        request.msg = "注册成功";
        return null;
    }

    /** The highest id of a deleted user: as with an auto-increment key, it is not handed out again. */
    private static int lastDeletedId(ApiServer server) {
        // 0 when no user has been deleted yet.
        return server.data.has("last_deleted_user_id") ? server.data.get("last_deleted_user_id").getAsInt() : 0;
    }

    /** A new user, with key (mobile or user_email) set to account and all else empty. */
    private static JsonObject newUser(ApiServer server, String key, String account) {
        JsonArray users = server.list("users");
        JsonObject user = new JsonObject();
        // If nextId would give 3 after user 3 was deleted, the stored 3 plus one makes the new id
        // 4.
        user.addProperty("user_id", Math.max(ApiServer.nextId(users, "user_id"), lastDeletedId(server) + 1));
        // Every text field starts as "", so later getAsString calls on them find a value.
        for (String field : new String[]{"mobile", "_mobile", "password", "user_email", "user_token", "user_nickname", "head_img"}) {
            user.addProperty(field, "");
        }
        user.addProperty(key, account);
        // Copied after key is set, so a phone registration fills "_mobile" and an email one leaves
        // it empty.
        user.addProperty("_mobile", user.get("mobile").getAsString());
        // user.get("user_id") prints as its number, giving for example "用户7".
        user.addProperty("user_nickname", account.isEmpty() ? "用户" + user.get("user_id") : account);
        for (String field : new String[]{"sex", "birthday", "user_vip", "is_follow", "online_time"}) {
            user.addProperty(field, 0);
        }
        // The score is kept as text; add later keeps it text, so "5" plus 3 becomes "8".
        user.addProperty("score", "0");
        users.add(user);
        return user;
    }

    /** Takes the social profile (nickName, gender 1 man / 2 woman, avatarUrl) and the unionid under key. */
    private static void social(JsonObject user, ApiServer.Request request, String key) {
        user.addProperty(key, request.get(key));
        if (!request.get("nickName").isEmpty()) {
            user.addProperty("user_nickname", request.get("nickName"));
        }
        // Only "1" gives 1; any other value, "2" included, stores 0.
        user.addProperty("sex", "1".equals(request.get("gender")) ? 1 : 0);
        // Overwrites the avatar even when the request sends none.
        user.addProperty("head_img", request.get("avatarUrl"));
    }

    /** The unionid field of a social login type: 1 WeChat, 2 QQ, 3 Weibo. */
    private static String unionidKey(int type) throws ApiServer.ApiError {
        if (type < 1 || type > 3) {
            throw new ApiServer.ApiError(0, "登录方式错误");
        }
        return UNIONIDS[type - 1];
    }

    /** Gives the user a new token and answers it as ApiLogin {userinfo}. */
    private static JsonObject login(JsonObject user) {
        // 16 random bytes read as a non-negative BigInteger give at most 32 hex digits; leading
        // zeros are dropped, so a token can be shorter.
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        // Replaces the stored token.
        user.addProperty("user_token", new BigInteger(1, bytes).toString(16));
        JsonObject login = new JsonObject();
        // Built after the new token is set, so the answer carries it.
        login.add("userinfo", profile(user));
        return login;
    }

    /** Takes the code sent to target for type; refuses a wrong or unknown one. */
    static void checkCode(ApiServer server, String target, int type, String code) throws ApiServer.ApiError {
        JsonArray codes = server.list("codes");
        // Searching from the end makes the newest entry for a target and type the only one
        // compared; older ones for that pair are never reached.
        for (int i = codes.size() - 1; i >= 0; i--) {
            JsonObject entry = codes.get(i).getAsJsonObject();
            if (entry.get("target").getAsString().equals(target) && entry.get("type").getAsString().equals(String.valueOf(type))) {
                if (!entry.get("code").getAsString().equals(code.trim())) {
                    // A wrong code leaves the entry in place, so the user can retry with the same
                    // code.
                    throw new ApiServer.ApiError(0, "验证码错误");
                }
                // A matched code is removed, so each code works once.
                codes.remove(i);
                return;
            }
        }
        throw new ApiServer.ApiError(0, "请先获取验证码");
    }

    /** Adds amount to the user's numeric field (kept as text where the app reads text). */
    static void add(JsonObject user, String field, int amount) {
        JsonElement value = user.get(field);
        // A missing or JSON-null field counts as 0.
        int sum = (value == null || value.isJsonNull() ? 0 : value.getAsInt()) + amount;
        if (value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
            user.addProperty(field, String.valueOf(sum));
        } else {
            user.addProperty(field, sum);
        }
    }

    /** What the app may see of a user: all but the password. */
    static JsonObject profile(JsonObject user) {
        // Deep copy, so removing the password leaves the stored user unchanged.
        JsonObject profile = user.deepCopy();
        profile.remove("password");
        return profile;
    }
}
