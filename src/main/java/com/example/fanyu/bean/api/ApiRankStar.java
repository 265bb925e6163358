package com.example.fanyu.bean.api;

/**
 * A star on a rank list; total is the stars received, as text.
 */
public class ApiRankStar {
    public int star_id;
    public String user_name;
    public String head_img;
    public String total;

    public int getStar_id() {
        return star_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getTotal() {
        return total;
    }
}
