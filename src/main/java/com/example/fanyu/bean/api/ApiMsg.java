/*
 * Holds one article. The same type is used for the list item and for the detail view, which can
 * carry the body, related articles in recom, and stars. The like and collection flags and counts
 * have setters, so they can be updated in place on the client. Because recom is a list of ApiMsg,
 * nested articles use the same fields.
 */
package com.example.fanyu.bean.api;

import java.util.List;

/**
 * An article; in lists an entry with id 0 is a placeholder for an ad.
 */
public class ApiMsg {
    /**
     * Primitive int, so an entry the server sends without an id also reads as 0. That is the same
     * value the placeholder uses.
     */
    public int id;
    public String title;
    public String name;
    public String synopsis;
    public String body;
    /**
     * No getter, so it is read directly from the field.
     */
    public String thumb;
    public String img_url;
    public String add_time;
    public String create_time;
    public int is_top;
    public int comment_num;
    public int like_num;
    /**
     * Kept as text, unlike like_num, which is an int.
     */
    public String user_like_num;
    /**
     * Stored as an int flag, not a boolean.
     */
    public int is_like;
    public int is_collection;
    /**
     * Holds the same type as its parent. Related entries usually have fewer fields filled in.
     */
    public List<ApiMsg> recom;
    public List<ApiStar> stars;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getBody() {
        return body;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getIs_top() {
        return is_top;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public String getUser_like_num() {
        return user_like_num;
    }

    public void setUser_like_num(String user_like_num) {
        this.user_like_num = user_like_num;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public List<ApiMsg> getRecom() {
        return recom;
    }

    public List<ApiStar> getStars() {
        return stars;
    }
}
