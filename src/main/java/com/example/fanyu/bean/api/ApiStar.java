/*
 * Holds one star parsed from the server's JSON, with public fields named after the JSON keys and
 * getters and setters over some of them. is_follow and fansnum have setters, so code can change
 * them on a loaded object.
 */
package com.example.fanyu.bean.api;

/**
 * A star; when star_id is set (lists of followed stars) it names the star instead of id.
 */
public class ApiStar {
    /**
     * Being an int, id reads 0 when never set, while star_id, a String, stays null.
     */
    public int id;
    /**
     * star_id has no getter or setter, so callers read the field directly.
     */
    public String star_id;
    public String user_name;
    public String head_img;
    public String synopsis;
    public int fansnum;
    public int score;
    public int monthlevel;
    public int is_follow;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public int getFansnum() {
        return fansnum;
    }

    public void setFansnum(int fansnum) {
        this.fansnum = fansnum;
    }

    public int getScore() {
        return score;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
