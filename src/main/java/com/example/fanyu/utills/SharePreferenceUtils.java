package com.example.fanyu.utills;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.example.fanyu.Global;
import com.example.fanyu.bean.api.User;
import com.example.fanyu.http.JsonUtils;

/**
 * The app's stored settings, all in the preferences file USER: the signed-in user (as JSON) and
 * its token, the saved login phone, the first-run flag and the mall search history.
 */
public class SharePreferenceUtils {

    /** Name of the preferences file. */
    public static final String USER = "user";
    /** Key of the signed-in user's token. */
    public static final String TOKEN = "token";
    public static final String LOGIN_PHONE = "login_phone";
    public static final String LOGIN_PWD = "login_pwd";
    /** Key of the mall search history, a JSON array of keywords. */
    public static final String SEARCH_MALL = "search_mall";
    private static final String USER_INFO = "user_info";
    private static final String FIRST_LOGIN = "first_login";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(USER, Context.MODE_PRIVATE);
    }

    /** The stored value of key, or "" when there is none. */
    public static String getSharePreference(Context context, String key) {
        return get(context).getString(key, "");
    }

    public static void editSharePreference(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    /**
     * Removes everything stored: user, token, saved login, first-run flag and search history.
     * Callers write back what they keep.
     */
    public static void clearSharePreference(Context context) {
        get(context).edit().clear().apply();
    }

    /** True until the first-run guide has been skipped (editFirstLogin). */
    public static boolean isFirstLogin(Context context) {
        return get(context).getBoolean(FIRST_LOGIN, true);
    }

    public static void editFirstLogin(Context context) {
        get(context).edit().putBoolean(FIRST_LOGIN, false).apply();
    }

    /**
     * Loads the stored user and its token into Global.user and returns it; with nothing stored,
     * Global.user stays as it is.
     */
    public static User getUser(Context context) {
        String json = get(context).getString(USER_INFO, "");
        if (!TextUtils.isEmpty(json)) {
            Global.user = JsonUtils.getParser().fromJson(json, User.class);
            Global.user.setUser_token(get(context).getString(TOKEN, ""));
        }
        return Global.user;
    }

    /** Stores Global.user as JSON and its token under TOKEN. */
    public static void editUser(Context context) {
        get(context).edit()
                .putString(USER_INFO, JsonUtils.getParser().toJson(Global.user))
                .putString(TOKEN, Global.user.getUser_token())
                .apply();
    }
}
