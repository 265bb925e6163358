package com.example.fanyu.bean.api;

/**
 * A comment on a video or article; user_id tells whether it is the current user's.
 */
public class ApiVideoComment {
    public int id;
    public int user_id;
    public String user_nickname;
    public String head_img;
    public String content;
    public String create_time;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
