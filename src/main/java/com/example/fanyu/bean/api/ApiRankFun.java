package com.example.fanyu.bean.api;

/**
 * A fan on a rank list; total is the stars given, as text.
 */
public class ApiRankFun {
    public String user_nickname;
    public String head_img;
    public String total;

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getTotal() {
        return total;
    }
}
