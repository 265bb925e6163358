/*
 * Holds the user's profile, token and account flags parsed from JSON. SharePreferenceUtils stores
 * the whole object and reads it back into Global.user, then sets the token separately from its own
 * key.
 */
package com.example.fanyu.bean.api;

/**
 * The signed-in user; an empty User (no token, user_vip and is_follow 0) stands for a guest.
 */
public class User {
    public int user_id;
    public String user_token;
    public String mobile;
    public String _mobile;
    public String user_email;
    public String user_nickname;
    public String head_img;
    public int sex;
    /**
     * birthday is a long, so it reads 0 when never set.
     */
    public long birthday;
    public int user_vip;
    public int is_follow;
    /**
     * score is text, not a number, and has a setter, so it can be replaced after loading.
     */
    public String score;

    public int getUser_id() {
        return user_id;
    }

    public String getUser_token() {
        return user_token;
    }

    /**
     * Lets the token be put back after the JSON is read, as SharePreferenceUtils.getUser does from
     * the TOKEN key.
     */
    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getMobile() {
        return mobile;
    }

    public String get_mobile() {
        return _mobile;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public int getSex() {
        return sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public int getUser_vip() {
        return user_vip;
    }

    public void setUser_vip(int user_vip) {
        this.user_vip = user_vip;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
